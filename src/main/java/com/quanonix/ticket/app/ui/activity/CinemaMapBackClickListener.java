/*
 * Click listener that forwards each debounced click to CinemaMapActivity.onClickBackBtn. It keeps
 * its binder and target and ignores the clicked view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaMapBackClickListener extends DebouncingOnClickListener {
    final CinemaMapActivity$$ViewBinder binder;
    final CinemaMapActivity activity;
    CinemaMapBackClickListener(CinemaMapActivity$$ViewBinder binder, CinemaMapActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickBackBtn();
    }
}
