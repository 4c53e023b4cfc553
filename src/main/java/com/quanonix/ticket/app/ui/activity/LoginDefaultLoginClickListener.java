/*
 * Debounced click handler that forwards the login button tap on the default login screen to
 * LoginDefaultActivity.onLogin.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：登录点击事件
 */
class LoginDefaultLoginClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginDefaultActivity$$ViewBinder binder;
    final /* synthetic */ LoginDefaultActivity             activity;

    LoginDefaultLoginClickListener(LoginDefaultActivity$$ViewBinder loginDefaultActivity$$ViewBinder, LoginDefaultActivity loginDefaultActivity) {
        this.binder = loginDefaultActivity$$ViewBinder;
        this.activity = loginDefaultActivity;
    }

    @Override
    public void doClick(View view) {
        // Unlike most handlers here, it passes the clicked View on to the activity.
        this.activity.onLogin(view);
    }
}
