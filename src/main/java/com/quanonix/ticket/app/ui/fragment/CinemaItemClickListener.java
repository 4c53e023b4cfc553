/*
 * Relays a tap on a row of the cinema list to the fragment's onCinemaItemSelected, passing the
 * adapter view, row view, position and id through unchanged so the fragment can decide what the
 * row means.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class CinemaItemClickListener implements AdapterView.OnItemClickListener {
    final CinemaFragment target;
    final CinemaFragment$$ViewBinder binder;

    CinemaItemClickListener(CinemaFragment$$ViewBinder binder, CinemaFragment cinemaFragment) {
        this.binder = binder;
        this.target = cinemaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.target.onCinemaItemSelected(parent, view, position, id);
    }
}
