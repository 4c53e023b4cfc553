/*
 * Forwards a debounced tap on the back control of the cinema search screen to
 * SearchCinemaActivity.onClickBackBtn, ignoring taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCinemaBackClickListener extends DebouncingOnClickListener {
    final SearchCinemaActivity$$ViewBinder binder;
    final SearchCinemaActivity activity;

    SearchCinemaBackClickListener(SearchCinemaActivity$$ViewBinder binder_, SearchCinemaActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBackBtn();
    }
}
