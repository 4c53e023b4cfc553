/*
 * Reports which voucher row was tapped by passing its adapter position to the callback; the dialog
 * stays open and nothing else changes.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final DialogManager dialogManager;
    final CouponCallback callback;

    CouponItemClickListener(DialogManager dialogManager, CouponCallback callback) {
        this.dialogManager = dialogManager;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parenet, View view, int position, long id) {
        // A null callback makes row taps do nothing.
        if (null != callback) {
            callback.onItemSelected(position);
        }
    }
}
