/*
 * Sends a tap on the film screen's refresh button to onClickRefreshBtn; the debouncing base class
 * drops taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmRefreshClickListener extends DebouncingOnClickListener {
    final FilmFragment target;
    final FilmFragment$$ViewBinder binder;

    FilmRefreshClickListener(FilmFragment$$ViewBinder binder, FilmFragment filmFragment) {
        this.binder = binder;
        this.target = filmFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickRefreshBtn();
    }
}
