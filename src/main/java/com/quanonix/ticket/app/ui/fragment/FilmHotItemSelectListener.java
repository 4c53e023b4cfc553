/*
 * Relays a tap on a hot-film item to onHotFilmItemSelected, the same target used by
 * FilmHotItemClickListener, so both listeners act alike.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FilmHotItemSelectListener implements AdapterView.OnItemClickListener {
    final FilmFragment target;
    final FilmFragment$$ViewBinder binder;

    FilmHotItemSelectListener(FilmFragment$$ViewBinder binder, FilmFragment filmFragment) {
        this.binder = binder;
        this.target = filmFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.target.onHotFilmItemSelected(parent, view, position, id);
    }
}
