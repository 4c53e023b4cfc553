/*
 * Passes a buy-ticket tap on a film gallery item to
 * FilmGalleryAdapter.ViewHolder.onClickBtnBuyTicket. The debouncing base class ignores extra
 * clicks posted within the same frame, so a double tap runs the handler once.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmGalleryBuyTicketClickListener extends DebouncingOnClickListener {
  final FilmGalleryAdapter$ViewHolder$$ViewBinder binder;
  final FilmGalleryAdapter.ViewHolder holder;

  FilmGalleryBuyTicketClickListener(FilmGalleryAdapter$ViewHolder$$ViewBinder binder,
      FilmGalleryAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBtnBuyTicket(view);
  }
}
