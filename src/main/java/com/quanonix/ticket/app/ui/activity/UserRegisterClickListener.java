/*
 * Forwards a debounced tap on its bound view to UserRegisterActivity.onRegisterClick, keeping the
 * binder and activity as final fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.UserRegisterActivity
// Callback method: onRegisterClick
class UserRegisterClickListener extends DebouncingOnClickListener {
	final UserRegisterActivity$$ViewBinder binder;
	final UserRegisterActivity activity;
	UserRegisterClickListener(UserRegisterActivity$$ViewBinder binder, UserRegisterActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * A quick second tap is dropped by the base class before it can call onRegisterClick again.
	 */
	public void doClick(View view) {
		activity.onRegisterClick();
	}
}
