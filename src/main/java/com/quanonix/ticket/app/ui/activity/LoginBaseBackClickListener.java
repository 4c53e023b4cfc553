/*
 * Debounced click handler that forwards the back button tap on the login base screen to
 * LoginBaseActivity.onHeaderBackClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：返回键点击事件
 */
class LoginBaseBackClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginBaseActivity$$ViewBinder binder;
    final /* synthetic */ LoginBaseActivity             activity;

    LoginBaseBackClickListener(LoginBaseActivity$$ViewBinder loginBaseActivity$$ViewBinder, LoginBaseActivity loginBaseActivity) {
        this.binder = loginBaseActivity$$ViewBinder;
        this.activity = loginBaseActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is dropped; the activity method takes none.
        this.activity.onHeaderBackClick();
    }
}
