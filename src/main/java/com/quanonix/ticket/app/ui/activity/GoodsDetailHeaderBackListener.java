/*
 * Debounced click handler that forwards taps on the goods detail header's back button to
 * GoodsDetailListActivity.onHeaderBackClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：返回按钮点击事件
 */
class GoodsDetailHeaderBackListener extends DebouncingOnClickListener {
    final /* synthetic */ GoodsDetailListActivity$$ViewBinder binder;
    final /* synthetic */ GoodsDetailListActivity             activity;

    GoodsDetailHeaderBackListener(GoodsDetailListActivity$$ViewBinder goodsDetailListActivity$$ViewBinder, GoodsDetailListActivity goodsDetailListActivity) {
        this.binder = goodsDetailListActivity$$ViewBinder;
        this.activity = goodsDetailListActivity;
    }

    @Override
    public void doClick(View view) {
        // The View argument is not passed on, because the activity method takes no parameters.
        this.activity.onHeaderBackClick();
    }
}
