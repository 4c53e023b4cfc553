/*
 * Handles the coupon dialog's left header button by calling onClear, detaching the voucher list's
 * adapter and dismissing the dialog. The back key runs the same three steps.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

class CouponCloseClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final CouponCallback callback;
    final ListView voucherList;
    final Dialog dialog;

    CouponCloseClickListener(DialogManager dialogManager,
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
        // The callback is dereferenced without a null check, so a dialog built with a null
        // callback throws here.
        callback.onClear();
        voucherList.setAdapter(null);
        dialog.dismiss();
    }
}
