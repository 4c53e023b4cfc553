/*
 * Forwards a click to the film detail screen's buy ticket handler; DebouncingOnClickListener drops
 * rapid repeat clicks, so a double tap starts buying only once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmDetailBuyTicketClickListener extends DebouncingOnClickListener {
  final FilmDetailActivity$$ViewBinder binder;

  final FilmDetailActivity activity;

  FilmDetailBuyTicketClickListener(FilmDetailActivity$$ViewBinder binder,
      FilmDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBuyTicketBtn();
  }
}
