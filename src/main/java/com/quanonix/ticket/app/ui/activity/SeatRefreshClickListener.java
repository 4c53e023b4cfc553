/*
 * Forwards a debounced tap on the refresh control of the seat screen to
 * SeatActivity.onClickRefresh, dropping taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeatRefreshClickListener extends DebouncingOnClickListener {
    final SeatActivity$$ViewBinder binder;
    final SeatActivity activity;

    SeatRefreshClickListener(SeatActivity$$ViewBinder binder_, SeatActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickRefresh();
    }
}
