/*
 * Delayed task that shows the ads unless the welcome screen is already finishing.
 */
package com.quanonix.ticket.app.ui.activity;

class WelcomeJumpRunnable implements Runnable {
	final WelcomeActivity activity;
	WelcomeJumpRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}
	public void run() {
		if (!activity.isFinishing()) {
			activity.showAds();
		}
	}
}
