/*
 * Connects the privilege dialog to the order presenter: a row tap selects the privilege at that
 * position, and the bind card action opens card binding.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.TicketCallback;

class ConfirmOrderPayDialogListener implements TicketCallback {
	final ConfirmOrderActivity activity;
	
	ConfirmOrderPayDialogListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 点击确定按钮回调
	 */
	@Override
	public void onConfirm() {
	}
	
	/**
	 * dialog消失按钮回调, 返回:是否消失
	 */
	@Override
	public boolean canDismiss() {
		// Each dismissal cancels the privilege choice through the presenter before the dialog is
		// allowed to close.
		activity.presenter.cancelPrivilege();
		// Returning true lets the dialog close every time.
		return true;
	}
	
	/**
	 * 点击列表子控件回调
	 * @param position 点击位置
	 */
	@Override
	public void onItemSelected(int position) {
		activity.presenter.onPrivilegeSelected(position);
	}

	/**
	 * 点击绑定会员卡页面回调
	 */
	@Override
	public void onBindCard() {
		activity.presenter.gotoBindCard();
	}
	
	@Override
	public String getSelectedText() {
		return null;
	}
}
