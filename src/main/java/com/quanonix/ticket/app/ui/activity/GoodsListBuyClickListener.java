/*
 * Debounced click handler that forwards the goods list buy button tap to
 * GoodsListActivity.onclickBtPosBuy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：购买按钮点击事件
 */
class GoodsListBuyClickListener extends DebouncingOnClickListener {
    final /* synthetic */ GoodsListActivity$$ViewBinder binder;
    final /* synthetic */ GoodsListActivity             activity;

    GoodsListBuyClickListener(GoodsListActivity$$ViewBinder goodsListActivity$$ViewBinder, GoodsListActivity goodsListActivity) {
        this.binder = goodsListActivity$$ViewBinder;
        this.activity = goodsListActivity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing in the parent class keeps a quick double tap from starting the buy action
        // twice.
        this.activity.onclickBtPosBuy();
    }
}
