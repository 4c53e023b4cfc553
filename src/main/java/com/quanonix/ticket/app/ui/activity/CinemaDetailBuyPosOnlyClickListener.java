/*
 * Click listener that forwards each debounced click to CinemaDetailActivity.onClickBuyPosOnlyBtn.
 * It keeps the binder and target it was built with, and it ignores the clicked view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaDetailBuyPosOnlyClickListener extends DebouncingOnClickListener {
    final CinemaDetailActivity$$ViewBinder binder;
    final CinemaDetailActivity activity;
    CinemaDetailBuyPosOnlyClickListener(CinemaDetailActivity$$ViewBinder binder, CinemaDetailActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickBuyPosOnlyBtn();
    }
}
