/*
 * Debounced click handler that forwards the register tap on the username login screen to
 * LoginUserNameActivity.onRegitsterClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：注册事件
 */
class LoginUserNameRegisterClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginUserNameActivity$$ViewBinder binder;
    final /* synthetic */ LoginUserNameActivity             activity;

    LoginUserNameRegisterClickListener(LoginUserNameActivity$$ViewBinder loginUserNameActivity$$ViewBinder, LoginUserNameActivity loginUserNameActivity) {
        this.binder = loginUserNameActivity$$ViewBinder;
        this.activity = loginUserNameActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is dropped; the activity method takes none.
        this.activity.onRegitsterClick();
    }
}
