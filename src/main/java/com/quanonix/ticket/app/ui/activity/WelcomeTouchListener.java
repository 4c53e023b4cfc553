/*
 * Touch listener that lets WelcomeActivity.onTouchAds handle each touch event on its bound view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

// Target: activity com.quanonix.ticket.app.ui.activity.WelcomeActivity
class WelcomeTouchListener implements View.OnTouchListener {
	final WelcomeActivity$$ViewBinder binder;
	final WelcomeActivity activity;
	WelcomeTouchListener(WelcomeActivity$$ViewBinder binder, WelcomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes the event, so the view's own handling and later click events
		// stop there.
		return activity.onTouchAds(view, event);
	}
}
