/*
 * Forwards a buy-ticket tap on a film schedule row to
 * SelectFilmScheduleListAdapter.ViewHolder.onClickBtnBuyTicket. The debouncing base class lets
 * only the first of several clicks posted in one frame through.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmScheduleBuyTicketClickListener extends DebouncingOnClickListener {
  final SelectFilmScheduleListAdapter$ViewHolder$$ViewBinder binder;
  final SelectFilmScheduleListAdapter.ViewHolder holder;

  FilmScheduleBuyTicketClickListener(SelectFilmScheduleListAdapter$ViewHolder$$ViewBinder binder,
      SelectFilmScheduleListAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBtnBuyTicket(view);
  }
}
