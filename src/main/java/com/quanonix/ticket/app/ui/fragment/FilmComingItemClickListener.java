/*
 * Relays a tap on a coming-film list item to the fragment's onCommingFilmItemSelected, passing the
 * adapter view, row view, position and id through unchanged.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FilmComingItemClickListener implements AdapterView.OnItemClickListener {
    final FilmFragment target;
    final FilmFragment$$ViewBinder binder;

    FilmComingItemClickListener(FilmFragment$$ViewBinder binder, FilmFragment filmFragment) {
        this.binder = binder;
        this.target = filmFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.target.onCommingFilmItemSelected(parent, view, position, id);
    }
}
