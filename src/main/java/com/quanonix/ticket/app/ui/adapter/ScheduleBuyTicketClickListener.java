package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced buy-ticket click on a schedule row of the cinema show list, handed to the holder.
 */
class ScheduleBuyTicketClickListener extends DebouncingOnClickListener {
  final SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder;
  final SelectCinemaShowListAdapter.ScheduleViewHolder holder;

  ScheduleBuyTicketClickListener(SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder,
      SelectCinemaShowListAdapter.ScheduleViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBtnBuyTicket(view);
  }
}
