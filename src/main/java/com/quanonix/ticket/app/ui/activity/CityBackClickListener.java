/*
 * Debounced click listener, wired by CardLoginSelectCityActivity's view binder, that forwards a
 * tap on the back button to onClickBackBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CityBackClickListener extends DebouncingOnClickListener {
	final CardLoginSelectCityActivity$$ViewBinder binder;
	final CardLoginSelectCityActivity target;

	CityBackClickListener(CardLoginSelectCityActivity$$ViewBinder binder, CardLoginSelectCityActivity target) {
		super();
		this.binder = binder;
		this.target = target;
	}

	public void doClick(View view) {
		this.target.onClickBackBtn();
	}
}
