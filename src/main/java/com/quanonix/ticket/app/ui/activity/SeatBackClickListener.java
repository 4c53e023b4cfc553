/*
 * Forwards a debounced tap on the back control of the seat screen to SeatActivity.onClickBack,
 * dropping taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeatBackClickListener extends DebouncingOnClickListener {
    final SeatActivity$$ViewBinder binder;
    final SeatActivity activity;

    SeatBackClickListener(SeatActivity$$ViewBinder binder_, SeatActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBack();
    }
}
