/*
 * Ad countdown for the welcome screen: each tick lowers the seconds label, steps the ad pager, and
 * closes the screen at zero.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.CountDownTimer;

//countdown timer
class WelcomeCountDownTimer extends CountDownTimer {
	final WelcomeActivity activity;
	WelcomeCountDownTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	public void onTick(long millisUntilFinished) {
		if (activity.adSkipped) {
			return;
		}
		// The label must hold an integer or parsing throws.
		int second = Integer.parseInt(activity.tvSecond.getText().toString()) - 1;
		activity.tvSecond.setText(second + "");

		// 根据递减的秒数来对viewpager图片列表的元素总数进行反向切换
		int curIndex = (second + 2) / 3;
		// With 3 dots, second 8 gives page 0, second 2 page 2, and second 0 page 3, which the
		// check skips.
		int gotoPos = activity.layoutDots.getChildCount() - curIndex;
		if (gotoPos >= 0 && gotoPos < activity.layoutDots.getChildCount()) {
			activity.vpAds.setCurrentItem(gotoPos);
		}
		if (second <= 0) {
			activity.finish();
		}
	}
	public void onFinish() {
		if (!activity.adSkipped) {
			activity.navigateNext();
		}
	}
}
