package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced catalog click on a cinema row of the show list, passed to onClickCatalog.
 */
class SelectCinemaCatalogClickListener extends DebouncingOnClickListener {
  final SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder;
  final SelectCinemaShowListAdapter.ViewHolder holder;

  SelectCinemaCatalogClickListener(SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder,
      SelectCinemaShowListAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickCatalog(view);
  }
}
