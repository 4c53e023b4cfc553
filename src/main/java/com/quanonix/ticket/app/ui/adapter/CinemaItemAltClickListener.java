/*
 * Passes a tap on a cinema row in the show list to the holder's onClickCinemaItemBtn, the same
 * target CinemaItemClickListener uses. Repeat clicks posted within one frame are dropped by the
 * base class.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaItemAltClickListener extends DebouncingOnClickListener {
  final SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder;
  final SelectCinemaShowListAdapter.ViewHolder holder;

  CinemaItemAltClickListener(SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder,
      SelectCinemaShowListAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickCinemaItemBtn(view);
  }
}
