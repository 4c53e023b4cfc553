/*
 * Sends a tap on the film screen's coming-films button to onClickComingFilmBtn; the debouncing
 * base class drops taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmComingClickListener extends DebouncingOnClickListener {
    final FilmFragment target;
    final FilmFragment$$ViewBinder binder;

    FilmComingClickListener(FilmFragment$$ViewBinder binder, FilmFragment filmFragment) {
        this.binder = binder;
        this.target = filmFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickComingFilmBtn();
    }
}
