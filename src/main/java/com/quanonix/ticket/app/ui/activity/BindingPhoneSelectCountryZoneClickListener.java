/*
 * Forwards a debounced tap on its bound view to the phone-binding screen's country-zone selection
 * handler, using only the activity stored at construction.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.BindingPhoneActivity
// Callback method: onSelectCountryZoneClick
class BindingPhoneSelectCountryZoneClickListener extends DebouncingOnClickListener {
	final BindingPhoneActivity$$ViewBinder binder;
	final BindingPhoneActivity activity;
	BindingPhoneSelectCountryZoneClickListener(BindingPhoneActivity$$ViewBinder binder, BindingPhoneActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * The activity reference is fixed when the listener is built, so it must be created for the
	 * same activity instance whose views it is attached to.
	 */
	public void doClick(View view) {
		activity.onSelectCountryZoneClick();
	}
}
