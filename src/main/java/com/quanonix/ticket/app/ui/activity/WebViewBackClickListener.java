/*
 * Forwards a debounced tap on its bound view to WebViewActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.WebViewActivity
// Callback method: onClickBack
class WebViewBackClickListener extends DebouncingOnClickListener {
	final WebViewActivity$$ViewBinder binder;
	final WebViewActivity activity;
	WebViewBackClickListener(WebViewActivity$$ViewBinder binder, WebViewActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * Quick repeat taps are filtered by the base class, so one double tap does not call
	 * onClickBack twice.
	 */
	public void doClick(View view) {
		activity.onClickBack();
	}
}
