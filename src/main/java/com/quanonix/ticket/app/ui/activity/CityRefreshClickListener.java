/*
 * Debounced click listener, wired by CardLoginSelectCityActivity's view binder, that forwards a
 * tap on the refresh button to onClickRefreshBtn of the target activity.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CityRefreshClickListener extends DebouncingOnClickListener {
	final CardLoginSelectCityActivity$$ViewBinder binder;
	final CardLoginSelectCityActivity target;

	CityRefreshClickListener(CardLoginSelectCityActivity$$ViewBinder binder, CardLoginSelectCityActivity target) {
		super();
		this.binder = binder;
		this.target = target;
	}

	public void doClick(View view) {
		this.target.onClickRefreshBtn();
	}
}
