/*
 * Debounced click handler that forwards a tap on the goods list refresh layout to
 * GoodsListActivity.onclickRefreshLay.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：刷新按钮点击事件
 */
class GoodsListRefreshClickListener extends DebouncingOnClickListener {
    final /* synthetic */ GoodsListActivity$$ViewBinder binder;
    final /* synthetic */ GoodsListActivity             activity;

    GoodsListRefreshClickListener(GoodsListActivity$$ViewBinder goodsListActivity$$ViewBinder, GoodsListActivity goodsListActivity) {
        this.binder = goodsListActivity$$ViewBinder;
        this.activity = goodsListActivity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing in the parent class keeps repeated taps from starting overlapping refreshes.
        this.activity.onclickRefreshLay();
    }
}
