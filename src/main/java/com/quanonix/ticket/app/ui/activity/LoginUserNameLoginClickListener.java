/*
 * Debounced click handler that forwards the login button tap on the username login screen to
 * LoginUserNameActivity.onLogin.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：登录点击事件
 */
class LoginUserNameLoginClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginUserNameActivity$$ViewBinder binder;
    final /* synthetic */ LoginUserNameActivity             activity;

    LoginUserNameLoginClickListener(LoginUserNameActivity$$ViewBinder loginUserNameActivity$$ViewBinder, LoginUserNameActivity loginUserNameActivity) {
        this.binder = loginUserNameActivity$$ViewBinder;
        this.activity = loginUserNameActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked View is passed on, and debouncing keeps a quick double tap from submitting
        // the login twice.
        this.activity.onLogin(view);
    }
}
