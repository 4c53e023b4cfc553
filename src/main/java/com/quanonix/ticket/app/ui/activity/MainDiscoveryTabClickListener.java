/*
 * Debounced click handler that forwards taps on the discovery tab to
 * MainActivity.onClickDiscoveryTabMenu.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：发现Tab点击事件
 */
class MainDiscoveryTabClickListener extends DebouncingOnClickListener {
    final /* synthetic */ MainActivity$$ViewBinder binder;
    final /* synthetic */ MainActivity             activity;

    MainDiscoveryTabClickListener(MainActivity$$ViewBinder mainActivity$$ViewBinder, MainActivity mainActivity) {
        this.binder = mainActivity$$ViewBinder;
        this.activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is dropped; the activity method takes none.
        this.activity.onClickDiscoveryTabMenu();
    }
}
