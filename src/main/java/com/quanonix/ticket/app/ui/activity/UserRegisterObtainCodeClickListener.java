/*
 * Forwards a debounced tap on its bound view to
 * UserRegisterActivity.onObtainVerificationCodeClick, with the binder and activity fixed at
 * construction.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.UserRegisterActivity
// Callback method: onObtainVerificationCodeClick
class UserRegisterObtainCodeClickListener extends DebouncingOnClickListener {
	final UserRegisterActivity$$ViewBinder binder;
	final UserRegisterActivity activity;
	UserRegisterObtainCodeClickListener(UserRegisterActivity$$ViewBinder binder, UserRegisterActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * Debouncing drops a second tap that arrives before the base class re-enables clicks.
	 */
	public void doClick(View view) {
		activity.onObtainVerificationCodeClick();
	}
}
