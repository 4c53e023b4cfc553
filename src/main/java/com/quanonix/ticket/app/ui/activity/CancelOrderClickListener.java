/*
 * Sends a debounced click on the order detail screen's cancel button to
 * MyOrderDetailActivity.onClickCancelOrderBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelOrderClickListener extends DebouncingOnClickListener {
    final MyOrderDetailActivity$$ViewBinder binder;
    final MyOrderDetailActivity activity;

    CancelOrderClickListener(MyOrderDetailActivity$$ViewBinder _binder, MyOrderDetailActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The base class keeps its enabled flag static, so a near-simultaneous tap on another
        // debounced button can suppress this call.
        this.activity.onClickCancelOrderBtn();
    }
}
