/*
 * Forwards a catalog tap on a district cinema row to its ViewHolder's onClickCatalog.
 * ButterKnife's debouncing base class drops repeat clicks posted in the same frame, so one tap
 * runs it once.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaCatalogClickListener extends DebouncingOnClickListener {
  final CinemaListWithDistrictAdapter$ViewHolder$$ViewBinder viewBinder;
  final CinemaListWithDistrictAdapter.ViewHolder holder;

  CinemaCatalogClickListener(CinemaListWithDistrictAdapter$ViewHolder$$ViewBinder viewBinder,
      CinemaListWithDistrictAdapter.ViewHolder holder) {
    this.viewBinder = viewBinder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickCatalog(view);
  }
}
