/*
 * Answers a MyOrderDetailActivity switch dialog. Only the left button acts, by calling
 * presenter.onLeftDialogClick. A right click does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class MyOrderPayDialogListener implements SwitchCallback {
	final MyOrderDetailActivity activity;

	MyOrderPayDialogListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.presenter.onLeftDialogClick();
	}

	@Override
	public void onRightClick() {
	}
}
