/*
 * Routes a debounced click on the order detail screen's back button to
 * MyOrderDetailActivity.onClickBackBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyOrderDetailBackClickListener extends DebouncingOnClickListener {
    final MyOrderDetailActivity$$ViewBinder binder;
    final MyOrderDetailActivity activity;

    MyOrderDetailBackClickListener(MyOrderDetailActivity$$ViewBinder _binder, MyOrderDetailActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The base class drops taps arriving before its re-enable post runs, so a rapid double tap
        // calls the back handler once.
        this.activity.onClickBackBtn();
    }
}
