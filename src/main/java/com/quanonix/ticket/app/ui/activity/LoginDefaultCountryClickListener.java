/*
 * Debounced click handler that forwards taps on the country zone selector of the default login
 * screen to LoginDefaultActivity.onLayoutSelectCountryZoneClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：国家选择点击事件
 */
class LoginDefaultCountryClickListener extends DebouncingOnClickListener {
    final /* synthetic */ LoginDefaultActivity$$ViewBinder binder;
    final /* synthetic */ LoginDefaultActivity             activity;

    LoginDefaultCountryClickListener(LoginDefaultActivity$$ViewBinder loginDefaultActivity$$ViewBinder, LoginDefaultActivity loginDefaultActivity) {
        this.binder = loginDefaultActivity$$ViewBinder;
        this.activity = loginDefaultActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is dropped; the activity method takes none.
        this.activity.onLayoutSelectCountryZoneClick();
    }
}
