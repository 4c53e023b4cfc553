/*
 * Routes a debounced tap on its bound view to TestActivity.onClickTestPushLogout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.TestActivity
// Callback method: onClickTestPushLogout
class TestPushLogoutClickListener extends DebouncingOnClickListener {
	final TestActivity$$ViewBinder binder;
	final TestActivity activity;
	TestPushLogoutClickListener(TestActivity$$ViewBinder binder, TestActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * The view parameter is unused, so the same listener instance works for any view bound to this
	 * action.
	 */
	public void doClick(View view) {
		activity.onClickTestPushLogout();
	}
}
