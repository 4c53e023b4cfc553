/*
 * Sends a debounced click on the order detail screen's refund button to
 * MyOrderDetailActivity.onClickRefundOrderBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefundOrderClickListener extends DebouncingOnClickListener {
    final MyOrderDetailActivity$$ViewBinder binder;
    final MyOrderDetailActivity activity;

    RefundOrderClickListener(MyOrderDetailActivity$$ViewBinder _binder, MyOrderDetailActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The debouncing base lets a single tap through per burst, so a double tap does not start
        // two refund requests from here.
        this.activity.onClickRefundOrderBtn();
    }
}
