/*
 * Forwards a debounced tap on the login control of the cinema screen to
 * SelectCinemaShowActivtiy.onLoginBtnClick, dropping taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCinemaLoginClickListener extends DebouncingOnClickListener {
    final SelectCinemaShowActivtiy$$ViewBinder binder;
    final SelectCinemaShowActivtiy activity;

    SelectCinemaLoginClickListener(SelectCinemaShowActivtiy$$ViewBinder binder_, SelectCinemaShowActivtiy target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onLoginBtnClick();
    }
}
