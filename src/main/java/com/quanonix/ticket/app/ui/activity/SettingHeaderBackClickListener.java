/*
 * Sends a debounced tap on its bound view to SettingActivity.onHeaderBackClick, keeping the binder
 * and activity as final fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.SettingActivity
// Callback method: onHeaderBackClick
class SettingHeaderBackClickListener extends DebouncingOnClickListener {
	final SettingActivity$$ViewBinder binder;
	final SettingActivity activity;
	SettingHeaderBackClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * doClick, not onClick, is overridden so the base class can drop a tap that follows too
	 * closely on the previous one.
	 */
	public void doClick(View view) {
		activity.onHeaderBackClick();
	}
}
