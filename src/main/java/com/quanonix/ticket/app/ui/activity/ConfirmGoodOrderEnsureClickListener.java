/*
 * Click listener that forwards each debounced click to ConfirmGoodOrderActivity.onClickEnsure. It
 * keeps the binder and target it was built with, and it ignores the clicked view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmGoodOrderEnsureClickListener extends DebouncingOnClickListener {
    final ConfirmGoodOrderActivity$$ViewBinder binder;
    final ConfirmGoodOrderActivity activity;
    ConfirmGoodOrderEnsureClickListener(ConfirmGoodOrderActivity$$ViewBinder binder, ConfirmGoodOrderActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickEnsure();
    }
}
