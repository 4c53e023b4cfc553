package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * Coupon callback.
 */

public interface CouponCallback {
    /**
     * clear.
     */
    void onClear();

    /**
     * cancel.
     */
    void onCancel();

    /**
     * Item Selected.
     *
     * @param position The item position.
     */
    void onItemSelected(int position);

    /**
     * on Voucher added.
     *
     * @param voucher voucher.
     */
    void onVoucherAdded(String voucher);

    /**
     * on scan.
     */
    void onScan();
}
