/*
 * When a ViewPager page becomes selected, its index is passed to MyOrderDetailActivity.selectPage.
 * Scroll offsets and scroll state changes do nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.view.ViewPager;

class TicketPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyOrderDetailActivity activity;

	TicketPageChangeListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		activity.selectPage(i);
	}
}
