/*
 * Routes debounced clicks on a date view inside a film-show ViewHolder to that holder's
 * onClickScheduleDate. Unlike the activity-level listeners, it passes the clicked view along.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectFilmShowViewHolderDateClickListener extends DebouncingOnClickListener {
  final SelectFilmShowActivity$ViewHolder$$ViewBinder binder;
  final SelectFilmShowActivity.ViewHolder holder;

  SelectFilmShowViewHolderDateClickListener(SelectFilmShowActivity$ViewHolder$$ViewBinder binder, SelectFilmShowActivity.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickScheduleDate(view);
  }
}
