package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the favourable layout. It forwards to onClickSelectFavLayout.
 */
class ConfirmGoodOrderSelectFavClickListener extends DebouncingOnClickListener {
    final ConfirmGoodOrderActivity$$ViewBinder binder;
    final ConfirmGoodOrderActivity activity;
    ConfirmGoodOrderSelectFavClickListener(ConfirmGoodOrderActivity$$ViewBinder binder, ConfirmGoodOrderActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickSelectFavLayout();
    }
}
