/*
 * Forwards a debounced tap on its bound view to ShowOrderCodeActivity.onClickCloseBtn, keeping the
 * binder and the target activity as final fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.ShowOrderCodeActivity
// Callback method: onClickCloseBtn
class ShowOrderCloseClickListener extends DebouncingOnClickListener {
	final ShowOrderCodeActivity$$ViewBinder binder;
	final ShowOrderCodeActivity activity;
	ShowOrderCloseClickListener(ShowOrderCodeActivity$$ViewBinder binder, ShowOrderCodeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * The clicked view is discarded; onClickCloseBtn receives no arguments.
	 */
	public void doClick(View view) {
		activity.onClickCloseBtn();
	}
}
