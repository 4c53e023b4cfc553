/*
 * Debounced click handler for the location button on the paged stills screen; it calls
 * FilmStillsPagerActivity.onClickLocationBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：定位按钮点击事件
 */
class FilmStillsPagerLocationClickListener extends DebouncingOnClickListener {
    final /* synthetic */ FilmStillsPagerActivity$$ViewBinder binder;
    final /* synthetic */ FilmStillsPagerActivity             activity;

    FilmStillsPagerLocationClickListener(FilmStillsPagerActivity$$ViewBinder filmStillsPagerActivity$$ViewBinder, FilmStillsPagerActivity filmStillsPagerActivity) {
        this.binder = filmStillsPagerActivity$$ViewBinder;
        this.activity = filmStillsPagerActivity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener lets one click through per debounce window, so rapid double
        // taps reach the activity once.
        this.activity.onClickLocationBtn();
    }
}
