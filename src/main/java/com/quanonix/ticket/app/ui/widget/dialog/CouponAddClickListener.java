/*
 * Hands the typed voucher code to the coupon callback when the add button is tapped, then empties
 * the input so the next code starts blank.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.view.View;

import com.quanonix.ticket.app.ui.widget.CancelEditTextView;

class CouponAddClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final CouponCallback callback;
    final CancelEditTextView editText;

    CouponAddClickListener(DialogManager dialogManager, CouponCallback callback, CancelEditTextView editText) {
        this.dialogManager = dialogManager;
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // With no callback the tap does nothing, and the typed text stays in the field.
        if (null != callback) {
            callback.onVoucherAdded(editText.getEditText().toString());
            editText.setText("");
        }

    }
}
