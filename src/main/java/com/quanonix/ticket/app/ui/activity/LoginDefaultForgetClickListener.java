/*
 * Debounced click handler that forwards the forgot-password tap on the default login screen to
 * LoginDefaultActivity.onForgetPasswordClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：忘记密码点击事件
 */
class LoginDefaultForgetClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginDefaultActivity$$ViewBinder binder;
    final /* synthetic */ LoginDefaultActivity             activity;

    LoginDefaultForgetClickListener(LoginDefaultActivity$$ViewBinder loginDefaultActivity$$ViewBinder, LoginDefaultActivity loginDefaultActivity) {
        this.binder = loginDefaultActivity$$ViewBinder;
        this.activity = loginDefaultActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is dropped; the activity method takes none.
        this.activity.onForgetPasswordClick();
    }
}
