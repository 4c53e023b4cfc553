/*
 * Pager listener that forwards only page selection to WelcomeActivity.onPageSelected; scroll
 * progress and scroll state changes are ignored.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.view.ViewPager;

// Target: activity com.quanonix.ticket.app.ui.activity.WelcomeActivity
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity$$ViewBinder binder;
	final WelcomeActivity activity;
	WelcomePageChangeListener(WelcomeActivity$$ViewBinder binder, WelcomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	public void onPageScrollStateChanged(int state) {

	}
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	/**
	 * Also fires when the current item is changed in code, such as by the countdown timer, not
	 * only on user swipes.
	 */
	public void onPageSelected(int position) {
		activity.onPageSelected(position);
	}
}
