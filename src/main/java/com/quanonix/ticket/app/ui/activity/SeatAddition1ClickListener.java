/*
 * Forwards a debounced tap on the first additional section option of SeatActivity to
 * onClickSelectSectionAddition1, ignoring rapid repeats.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeatAddition1ClickListener extends DebouncingOnClickListener {
    final SeatActivity$$ViewBinder binder;
    final SeatActivity activity;

    SeatAddition1ClickListener(SeatActivity$$ViewBinder binder_, SeatActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickSelectSectionAddition1();
    }
}
