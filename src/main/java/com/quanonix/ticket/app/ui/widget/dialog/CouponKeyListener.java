/*
 * Makes the back key act like the coupon dialog's left button: onClear is called, the voucher list
 * loses its adapter, then the dialog is dismissed.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ListView;

class CouponKeyListener implements DialogInterface.OnKeyListener {
    final DialogManager dialogManager;
    final CouponCallback callback;
    final ListView voucherList;

    CouponKeyListener(DialogManager dialogManager,
                      CouponCallback couponCallback,
                      ListView voucherList) {
        this.dialogManager = dialogManager;
        this.callback = couponCallback;
        this.voucherList = voucherList;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callback.onClear();
            voucherList.setAdapter(null);
            dialog.dismiss();
            // Returning true marks the back key as handled, so the dialog's own cancel doesn't
            // also run. Other keys return false and keep their default handling.
            return true;
        } else {
            return false;
        }

    }
}
