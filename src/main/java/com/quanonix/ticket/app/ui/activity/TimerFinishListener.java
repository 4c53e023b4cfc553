/*
 * Passes a TimerTextView timeout to the presenter of MyOrderDetailActivity by calling its
 * onTimerFinish.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.widget.TimerTextView;

class TimerFinishListener implements TimerTextView.OnTimerFinishListener {

	final MyOrderDetailActivity activity;

	TimerFinishListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout() {
		activity.presenter.onTimerFinish();
	}
}
