/*
 * Debounced click handler that calls FilmStillsActivity.onClickLocationBtn when the location
 * button is tapped.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：定位按钮点击事件
 */
class FilmStillsLocationClickListener extends DebouncingOnClickListener {
    final /* synthetic */ FilmStillsActivity$$ViewBinder binder;
    final /* synthetic */ FilmStillsActivity             activity;

    FilmStillsLocationClickListener(FilmStillsActivity$$ViewBinder filmStillsActivity$$ViewBinder, FilmStillsActivity filmStillsActivity) {
        this.binder = filmStillsActivity$$ViewBinder;
        this.activity = filmStillsActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked View is dropped; the activity method is called with no arguments.
        this.activity.onClickLocationBtn();
    }
}
