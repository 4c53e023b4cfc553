/*
 * Turns a debounced tap on its bound view into a call to ShowOrderCodeActivity.onClickGetLaterBtn;
 * no other work is done here.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.ShowOrderCodeActivity
// Callback method: onClickGetLaterBtn
class ShowOrderGetLaterClickListener extends DebouncingOnClickListener {
	final ShowOrderCodeActivity$$ViewBinder binder;
	final ShowOrderCodeActivity activity;
	ShowOrderGetLaterClickListener(ShowOrderCodeActivity$$ViewBinder binder, ShowOrderCodeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * A second tap that arrives before the base class re-enables clicks never reaches this method.
	 */
	public void doClick(View view) {
		activity.onClickGetLaterBtn();
	}
}
