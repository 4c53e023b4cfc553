/*
 * Forwards a debounced tap on the confirm control of the seat screen to
 * SeatActivity.onClickEnsureSelect, dropping taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeatEnsureClickListener extends DebouncingOnClickListener {
    final SeatActivity$$ViewBinder binder;
    final SeatActivity activity;

    SeatEnsureClickListener(SeatActivity$$ViewBinder binder_, SeatActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickEnsureSelect();
    }
}
