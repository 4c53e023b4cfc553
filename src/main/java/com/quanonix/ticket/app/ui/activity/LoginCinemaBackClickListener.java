/*
 * Debounced click handler that forwards the header back button tap on the login cinema chooser to
 * LoginCinemaChooseActivity.onHeaderBackClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：返回按钮点击事件
 */
class LoginCinemaBackClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginCinemaChooseActivity$$ViewBinder binder;
    final /* synthetic */ LoginCinemaChooseActivity             activity;

    LoginCinemaBackClickListener(LoginCinemaChooseActivity$$ViewBinder loginCinemaChooseActivity$$ViewBinder, LoginCinemaChooseActivity loginCinemaChooseActivity) {
        this.binder = loginCinemaChooseActivity$$ViewBinder;
        this.activity = loginCinemaChooseActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is dropped; the activity method takes none.
        this.activity.onHeaderBackClick();
    }
}
