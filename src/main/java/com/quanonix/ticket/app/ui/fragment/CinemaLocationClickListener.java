/*
 * Sends a tap on the cinema screen's location button to onClickLocationBtn; Butter Knife's
 * DebouncingOnClickListener ignores taps that arrive before its posted re-enable runs on the main
 * thread.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaLocationClickListener extends DebouncingOnClickListener {
    final CinemaFragment target;
    final CinemaFragment$$ViewBinder binder;

    CinemaLocationClickListener(CinemaFragment$$ViewBinder binder, CinemaFragment cinemaFragment) {
        this.binder = binder;
        this.target = cinemaFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickLocationBtn();
    }
}
