/*
 * Sends a tap on the cinema screen's refresh button to onClickRefreshBtn; the debouncing base
 * class drops taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaRefreshClickListener extends DebouncingOnClickListener {
    final CinemaFragment target;
    final CinemaFragment$$ViewBinder binder;

    CinemaRefreshClickListener(CinemaFragment$$ViewBinder binder, CinemaFragment cinemaFragment) {
        this.binder = binder;
        this.target = cinemaFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickRefreshBtn();
    }
}
