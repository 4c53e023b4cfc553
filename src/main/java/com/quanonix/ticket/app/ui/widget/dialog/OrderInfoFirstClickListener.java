/*
 * Routes a debounced click to the order-info dialog's shared onClick. It passes the view along so
 * one handler can tell its buttons apart, and Butter Knife's base class filters repeat taps first.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderInfoFirstClickListener extends DebouncingOnClickListener {
    final ShowOrderInfoDialog$$ViewBinder binder;
    final ShowOrderInfoDialog dialog;

    OrderInfoFirstClickListener(ShowOrderInfoDialog$$ViewBinder binder, ShowOrderInfoDialog showOrderInfoDialog) {
        this.binder = binder;
        this.dialog = showOrderInfoDialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onClick(v);
    }
}
