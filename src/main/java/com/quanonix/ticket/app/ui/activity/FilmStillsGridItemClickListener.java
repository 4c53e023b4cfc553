/*
 * Passes each grid item click to FilmStillsActivity.onGridItemClick with all four arguments
 * unchanged.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 功能：GridView的点击监听
 */
class FilmStillsGridItemClickListener implements AdapterView.OnItemClickListener {
    final /* synthetic */ FilmStillsActivity$$ViewBinder binder;
    final /* synthetic */ FilmStillsActivity             activity;

    FilmStillsGridItemClickListener(FilmStillsActivity$$ViewBinder filmStillsActivity$$ViewBinder, FilmStillsActivity filmStillsActivity) {
        this.binder = filmStillsActivity$$ViewBinder;
        this.activity = filmStillsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i and row id j are forwarded as received; this listener does not debounce,
        // unlike the click listeners that extend DebouncingOnClickListener.
        this.activity.onGridItemClick(adapterView, view, i, j);
    }
}
