/*
 * Relays a tap on a hot-film list item to onHotFilmItemSelected, passing the adapter view, row
 * view, position and id through unchanged.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FilmHotItemClickListener implements AdapterView.OnItemClickListener {
    final FilmFragment target;
    final FilmFragment$$ViewBinder binder;

    FilmHotItemClickListener(FilmFragment$$ViewBinder binder, FilmFragment filmFragment) {
        this.binder = binder;
        this.target = filmFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.target.onHotFilmItemSelected(parent, view, position, id);
    }
}
