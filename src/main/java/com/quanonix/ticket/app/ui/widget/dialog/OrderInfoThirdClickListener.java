/*
 * Forwards debounced clicks on its view to the order-info dialog's shared onClick. Butter Knife's
 * base class drops rapid repeat taps before doClick runs.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderInfoThirdClickListener extends DebouncingOnClickListener {
    final ShowOrderInfoDialog$$ViewBinder binder;
    final ShowOrderInfoDialog dialog;

    OrderInfoThirdClickListener(ShowOrderInfoDialog$$ViewBinder binder, ShowOrderInfoDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onClick(v);
    }
}
