/*
 * Forwards a tap on a cinema row's button to
 * SelectCinemaShowListAdapter.ViewHolder.onClickCinemaItemBtn. ButterKnife's debouncing base class
 * discards further clicks posted in the same frame.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaItemClickListener extends DebouncingOnClickListener {
  final SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder;
  final SelectCinemaShowListAdapter.ViewHolder holder;

  CinemaItemClickListener(SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder,
      SelectCinemaShowListAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickCinemaItemBtn(view);
  }
}
