/*
 * Debounced click handler that forwards the goods list back button tap to
 * GoodsListActivity.onclickBtBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：返回按钮点击事件
 */
class GoodsListBackClickListener extends DebouncingOnClickListener {
    final /* synthetic */ GoodsListActivity$$ViewBinder binder;
    final /* synthetic */ GoodsListActivity             activity;

    GoodsListBackClickListener(GoodsListActivity$$ViewBinder goodsListActivity$$ViewBinder, GoodsListActivity goodsListActivity) {
        this.binder = goodsListActivity$$ViewBinder;
        this.activity = goodsListActivity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing in the parent class keeps a quick double tap from running the back action
        // twice.
        this.activity.onclickBtBack();
    }
}
