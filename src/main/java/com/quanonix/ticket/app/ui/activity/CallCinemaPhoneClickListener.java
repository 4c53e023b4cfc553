/*
 * Calls MyOrderDetailActivity.onClickCallCinemaPhoneBtn on a click, using the target passed in at
 * construction. The DebouncingOnClickListener base skips doClick for clicks that arrive before it
 * re-enables itself on the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallCinemaPhoneClickListener extends DebouncingOnClickListener {
    final MyOrderDetailActivity$$ViewBinder binder;
    final MyOrderDetailActivity      target;

    CallCinemaPhoneClickListener(MyOrderDetailActivity$$ViewBinder binder, MyOrderDetailActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickCallCinemaPhoneBtn();
    }
}
