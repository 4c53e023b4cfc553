/*
 * Routes a debounced click on its bound view to BindingPhoneActivity.onIgnoreClick, keeping
 * references to the binder and the target activity.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.BindingPhoneActivity
// Callback method: onIgnoreClick
class BindingPhoneIgnoreClickListener extends DebouncingOnClickListener {
	final BindingPhoneActivity$$ViewBinder binder;
	final BindingPhoneActivity activity;
	BindingPhoneIgnoreClickListener(BindingPhoneActivity$$ViewBinder binder, BindingPhoneActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * Called by the debouncing base class, which drops a second tap that arrives before clicks are
	 * re-enabled.
	 */
	public void doClick(View view) {
		activity.onIgnoreClick();
	}
}
