/*
 * Hands a debounced tap on its bound view to UserRegisterActivity.onSelectCountryZoneClick,
 * keeping the binder and activity as final fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.UserRegisterActivity
// Callback method: onSelectCountryZoneClick
class UserRegisterSelectCountryZoneClickListener extends DebouncingOnClickListener {
	final UserRegisterActivity$$ViewBinder binder;
	final UserRegisterActivity activity;
	UserRegisterSelectCountryZoneClickListener(UserRegisterActivity$$ViewBinder binder, UserRegisterActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * The view argument is dropped; the handler takes none.
	 */
	public void doClick(View view) {
		activity.onSelectCountryZoneClick();
	}
}
