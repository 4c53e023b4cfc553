/*
 * Forwards a debounced tap on its bound view to WelcomeActivity.skipAds, passing the tapped view
 * along.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Target: activity com.quanonix.ticket.app.ui.activity.WelcomeActivity
// Callback method: skipAds
class WelcomeSkipAdsClickListener extends DebouncingOnClickListener {
	final WelcomeActivity$$ViewBinder binder;
	final WelcomeActivity activity;
	WelcomeSkipAdsClickListener(WelcomeActivity$$ViewBinder binder, WelcomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	/**
	 * The handler receives the view, so it can tell which view was tapped.
	 */
	public void doClick(View view) {
		activity.skipAds(view);
	}
}
