/*
 * Calls PaySuccessActivity.onClickOrderDetailBt on a click, through its stored target. The
 * DebouncingOnClickListener base skips doClick for clicks arriving before it re-enables itself on
 * the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailClickListener extends DebouncingOnClickListener {
    final PaySuccessActivity$$ViewBinder binder;
    final PaySuccessActivity      target;

    OrderDetailClickListener(PaySuccessActivity$$ViewBinder binder, PaySuccessActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickOrderDetailBt();
    }
}
