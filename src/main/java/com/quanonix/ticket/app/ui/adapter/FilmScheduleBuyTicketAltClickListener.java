/*
 * Routes a tap from a second buy-ticket control on a film schedule row to the holder's
 * onClickBtnBuyTicket. This is the same handler FilmScheduleBuyTicketClickListener calls, and
 * same-frame repeat clicks are debounced.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmScheduleBuyTicketAltClickListener extends DebouncingOnClickListener {
  final SelectFilmScheduleListAdapter$ViewHolder$$ViewBinder binder;
  final SelectFilmScheduleListAdapter.ViewHolder holder;

  FilmScheduleBuyTicketAltClickListener(SelectFilmScheduleListAdapter$ViewHolder$$ViewBinder binder,
      SelectFilmScheduleListAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBtnBuyTicket(view);
  }
}
