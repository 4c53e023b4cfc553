/*
 * Calls ShowOrderCodeActivity.onClickCloseTipsBtn on each tap of its bound view that survives the
 * debouncing base class's repeat-tap filter.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.ShowOrderCodeActivity
// Callback method: onClickCloseTipsBtn
class ShowOrderCloseTipsClickListener extends DebouncingOnClickListener {
	final ShowOrderCodeActivity$$ViewBinder binder;
	final ShowOrderCodeActivity activity;
	ShowOrderCloseTipsClickListener(ShowOrderCodeActivity$$ViewBinder binder, ShowOrderCodeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * Runs on the main thread like any view click, so the handler may touch views directly.
	 */
	public void doClick(View view) {
		activity.onClickCloseTipsBtn();
	}
}
