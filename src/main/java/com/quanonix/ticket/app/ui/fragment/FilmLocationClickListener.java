/*
 * Sends a tap on the film screen's location button to onClickLocationBtn; the debouncing base
 * class drops taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmLocationClickListener extends DebouncingOnClickListener {
    final FilmFragment target;
    final FilmFragment$$ViewBinder binder;

    FilmLocationClickListener(FilmFragment$$ViewBinder binder, FilmFragment filmFragment) {
        this.binder = binder;
        this.target = filmFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickLocationBtn();
    }
}
