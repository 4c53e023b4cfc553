/*
 * Debounced click handler that forwards the header left button tap on the default login screen to
 * LoginDefaultActivity.onHeaderLeftBtnClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：返回按钮点击事件
 */
class LoginDefaultBackClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginDefaultActivity$$ViewBinder binder;
    final /* synthetic */ LoginDefaultActivity             activity;

    LoginDefaultBackClickListener(LoginDefaultActivity$$ViewBinder loginDefaultActivity$$ViewBinder, LoginDefaultActivity loginDefaultActivity) {
        this.binder = loginDefaultActivity$$ViewBinder;
        this.activity = loginDefaultActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is dropped; the activity method takes none.
        this.activity.onHeaderLeftBtnClick();
    }
}
