package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced buy-ticket binding on the schedule row; it calls the same handler as the first.
 */
class ScheduleBuyTicketAltClickListener extends DebouncingOnClickListener {
  final SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder;
  final SelectCinemaShowListAdapter.ScheduleViewHolder holder;

  ScheduleBuyTicketAltClickListener(SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder,
      SelectCinemaShowListAdapter.ScheduleViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBtnBuyTicket(view);
  }
}
