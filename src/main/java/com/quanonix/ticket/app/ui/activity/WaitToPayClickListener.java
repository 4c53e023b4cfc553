/*
 * Calls MyOrdersActivity.onClickWaitToPay on a click. The DebouncingOnClickListener base skips
 * doClick for any click that arrives before it has re-enabled itself on the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaitToPayClickListener extends DebouncingOnClickListener {
    final MyOrdersActivity$$ViewBinder binder;
    final MyOrdersActivity      target;

    WaitToPayClickListener(MyOrdersActivity$$ViewBinder binder, MyOrdersActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickWaitToPay();
    }
}
