/*
 * Relays each coupon dialog event to the activity's presenter, one presenter call per event, so
 * this class keeps no coupon state of its own.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.CouponCallback;

class ConfirmOrderInputListener implements CouponCallback {
	final ConfirmOrderActivity activity;
	
	ConfirmOrderInputListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVoucherAdded(String voucherNo) {
		activity.presenter.applyCoupon(voucherNo);
	}

	@Override
	public void onItemSelected(int position) {
		activity.presenter.toggleCoupon(position);
	}

	@Override
	public void onScan() {
		activity.presenter.gotoScan();
	}

	/**
	 * Closing the dialog commits whatever coupons are selected at that moment; discarding the
	 * selection goes through onClear.
	 */
	@Override
	public void onCancel() {
		activity.presenter.confirmCoupons();
	}

	@Override
	public void onClear() {
		activity.presenter.resetCouponSelection();
	}

}
