/*
 * Relays a tap on a coming-film item to onCommingFilmItemSelected, the same target used by
 * FilmComingItemClickListener, so either listener gives the same behaviour.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FilmComingItemSelectListener implements AdapterView.OnItemClickListener {
    final FilmFragment target;
    final FilmFragment$$ViewBinder binder;

    FilmComingItemSelectListener(FilmFragment$$ViewBinder binder, FilmFragment filmFragment) {
        this.binder = binder;
        this.target = filmFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.target.onCommingFilmItemSelected(parent, view, position, id);
    }
}
