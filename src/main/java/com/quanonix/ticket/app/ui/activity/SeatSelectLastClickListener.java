/*
 * Forwards a debounced tap on the last section option of the seat screen to
 * SeatActivity.onClickSelectSectionLast, ignoring rapid repeats.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeatSelectLastClickListener extends DebouncingOnClickListener {
    final SeatActivity$$ViewBinder binder;
    final SeatActivity activity;

    SeatSelectLastClickListener(SeatActivity$$ViewBinder binder_, SeatActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickSelectSectionLast();
    }
}
