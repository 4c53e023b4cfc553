/*
 * Forwards a debounced tap on the search control of the cinema screen to
 * SelectCinemaShowActivtiy.onClickSearchBtn, dropping taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCinemaSearchClickListener extends DebouncingOnClickListener {
    final SelectCinemaShowActivtiy$$ViewBinder binder;
    final SelectCinemaShowActivtiy activity;

    SelectCinemaSearchClickListener(SelectCinemaShowActivtiy$$ViewBinder binder_, SelectCinemaShowActivtiy target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickSearchBtn();
    }
}
