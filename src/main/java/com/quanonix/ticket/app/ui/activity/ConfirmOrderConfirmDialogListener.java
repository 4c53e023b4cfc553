/*
 * Handles the two buttons of a switch dialog on the order confirmation screen: the left button
 * does nothing, and the right one asks the presenter to open member card recharge.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class ConfirmOrderConfirmDialogListener implements SwitchCallback {
	final ConfirmOrderActivity activity;
	
	ConfirmOrderConfirmDialogListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 左按钮事件
	 */
	@Override
	public void onLeftClick() {
	}
	
	/**
	 * 右按钮事件
	 */
	@Override
	public void onRightClick() {
		activity.presenter.gotoMemberCardRecharge();
	}

}
