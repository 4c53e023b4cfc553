/*
 * Two-button dialog callback for LoginDefaultActivity whose left and right handlers are both
 * empty, so neither button runs code of its own.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

/**
 * 功能：对话框回调，两个按钮均无额外操作
 */
class LoginDefaultDialogCallback implements SwitchCallback {
    final /* synthetic */ LoginDefaultActivity activity;

    LoginDefaultDialogCallback(LoginDefaultActivity loginDefaultActivity) {
        this.activity = loginDefaultActivity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
    }
}
