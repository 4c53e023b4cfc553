/*
 * Click listener that calls SettingActivity.onCleanCacheClick when its bound view is tapped, with
 * repeat taps filtered by ButterKnife's debouncing base class.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.SettingActivity
// Callback method: onCleanCacheClick
class SettingCleanCacheClickListener extends DebouncingOnClickListener {
	final SettingActivity$$ViewBinder binder;
	final SettingActivity activity;
	SettingCleanCacheClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * The view argument is not forwarded because the handler takes no parameters.
	 */
	public void doClick(View view) {
		activity.onCleanCacheClick();
	}
}
