/*
 * Handles the coupon dialog's right header button: it calls onCancel, detaches the voucher list's
 * adapter and dismisses the dialog.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

class CouponCancelClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final CouponCallback callback;
    final ListView voucherList;
    final Dialog dialog;

    CouponCancelClickListener(DialogManager dialogManager,
                              CouponCallback couponCallback,
                              ListView voucherList,
                              Dialog dialog) {
        this.dialogManager = dialogManager;
        this.callback = couponCallback;
        this.voucherList = voucherList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This listener has no null check, unlike the add, scan and item listeners, so a dialog
        // built with a null callback throws on this tap.
        callback.onCancel();
        voucherList.setAdapter(null);
        dialog.dismiss();

    }
}
