/*
 * Debounced click listener that invokes TestActivity.onClickTestRmPushTag whenever its bound view
 * is tapped.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.TestActivity
// Callback method: onClickTestRmPushTag
class TestRmPushTagClickListener extends DebouncingOnClickListener {
	final TestActivity$$ViewBinder binder;
	final TestActivity activity;
	TestRmPushTagClickListener(TestActivity$$ViewBinder binder, TestActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * Forwarding only; the activity handler holds the behavior, so changes belong there.
	 */
	public void doClick(View view) {
		activity.onClickTestRmPushTag();
	}
}
