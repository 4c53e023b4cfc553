/*
 * Debounced click listener whose only job is to invoke SettingActivity.onSetUrlClick when the
 * bound view is tapped.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.SettingActivity
// Callback method: onSetUrlClick
class SettingSetUrlClickListener extends DebouncingOnClickListener {
	final SettingActivity$$ViewBinder binder;
	final SettingActivity activity;
	SettingSetUrlClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * Holds no state beyond its two final references, so every click behaves the same.
	 */
	public void doClick(View view) {
		activity.onSetUrlClick();
	}
}
