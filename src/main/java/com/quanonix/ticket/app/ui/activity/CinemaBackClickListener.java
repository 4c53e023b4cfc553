/*
 * Click listener, attached through CardSupportCinemaListActivity's view binder, that sends a
 * debounced tap on its view to the activity's back method.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaBackClickListener extends DebouncingOnClickListener {
	final CardSupportCinemaListActivity$$ViewBinder binder;
	final CardSupportCinemaListActivity target;

	CinemaBackClickListener(CardSupportCinemaListActivity$$ViewBinder binder, CardSupportCinemaListActivity target) {
		super();
		this.binder = binder;
		this.target = target;
	}

	public void doClick(View view) {
		this.target.back();
	}
}
