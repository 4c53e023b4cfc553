/*
 * Hides item images in GoodsListActivity's adapter while the list is moving, and restores them
 * with a redraw once the scroll state returns to 0.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.AbsListView;

/**
 * 功能：滑动时通知适配器当前的滚动状态
 */
class GoodsListScrollListener implements AbsListView.OnScrollListener {
    final /* synthetic */ GoodsListActivity activity;

    GoodsListScrollListener(GoodsListActivity goodsListActivity) {
        this.activity = goodsListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Does nothing until the activity has set its adapter.
        if (this.activity.adapter != null) {
            if (i == 0) {
                this.activity.adapter.setImagesHidden(false);
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            // Any non-zero state only sets the hidden flag, without notifyDataSetChanged, so
            // visible rows are not redrawn here.
            this.activity.adapter.setImagesHidden(true);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
