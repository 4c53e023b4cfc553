/*
 * Sends a buy-ticket tap on a film list row to FilmListAdapter.ViewHolder.onClickBtnBuyTicket.
 * Clicks repeated within the same frame are swallowed by ButterKnife's debouncing base class.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmListBuyTicketClickListener extends DebouncingOnClickListener {
  final FilmListAdapter$ViewHolder$$ViewBinder binder;
  final FilmListAdapter.ViewHolder holder;

  FilmListBuyTicketClickListener(FilmListAdapter$ViewHolder$$ViewBinder binder,
      FilmListAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBtnBuyTicket(view);
  }
}
