/*
 * Sends a debounced click on the goods detail layout of the order detail screen to
 * MyOrderDetailActivity.onClickGoodsDetailLayout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsDetailClickListener extends DebouncingOnClickListener {
    final MyOrderDetailActivity$$ViewBinder binder;
    final MyOrderDetailActivity activity;

    GoodsDetailClickListener(MyOrderDetailActivity$$ViewBinder _binder, MyOrderDetailActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The view argument is unused. Any view bound to this listener opens the same goods detail
        // handling.
        this.activity.onClickGoodsDetailLayout();
    }
}
