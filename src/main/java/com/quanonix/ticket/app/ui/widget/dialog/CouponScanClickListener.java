/*
 * Forwards a tap on the coupon dialog's scan icon to the callback's onScan. With a null callback
 * the tap does nothing and the dialog stays open.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.view.View;

class CouponScanClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final CouponCallback callback;

    CouponScanClickListener(DialogManager dialogManager, CouponCallback callback) {
        this.dialogManager = dialogManager;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (null != callback) {
            callback.onScan();
        }

    }
}
