/*
 * Click listener that calls TestActivity.onClickTestLogout for each debounced tap on its bound
 * view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.TestActivity
// Callback method: onClickTestLogout
class TestLogoutClickListener extends DebouncingOnClickListener {
	final TestActivity$$ViewBinder binder;
	final TestActivity activity;
	TestLogoutClickListener(TestActivity$$ViewBinder binder, TestActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * No argument is forwarded; the activity decides how the logout test proceeds.
	 */
	public void doClick(View view) {
		activity.onClickTestLogout();
	}
}
