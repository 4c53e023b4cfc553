/*
 * Dialog callback whose left button opens SeatActivity with the extras captured at construction
 * and then finishes the goods list; the right button does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

/**
 * 功能：商品列表页面  带上参数，至座位图页面
 */
class GoodsListSeatNavigationCallback implements SwitchCallback {
    final /* synthetic */ GoodsListActivity activity;
    final /* synthetic */ Bundle            extras;

    GoodsListSeatNavigationCallback(GoodsListActivity goodsListActivity, Bundle bundle) {
        this.activity = goodsListActivity;
        this.extras = bundle;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        Intent intent = new Intent();
        // The bundle is put into the Intent as given, so the seat screen gets the same keys the
        // goods list was given.
        intent.putExtras(this.extras);
        intent.setClass(this.activity, SeatActivity.class);
        // setFlags replaces any flags already on this Intent rather than adding to them.
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
        // Finishing after startActivity removes the goods list from the back stack.
        this.activity.finish();
    }
}
