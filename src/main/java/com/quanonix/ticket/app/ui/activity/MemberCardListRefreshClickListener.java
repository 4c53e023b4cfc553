/*
 * Routes debounced taps on the card list's refresh control to
 * MemberCardListActivity.onClickRefreshData.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardListRefreshClickListener extends DebouncingOnClickListener {
  final MemberCardListActivity$$ViewBinder viewBinder;
  final MemberCardListActivity activity;

  MemberCardListRefreshClickListener(MemberCardListActivity$$ViewBinder viewBinder,
      MemberCardListActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Rapid repeat taps are dropped by the base class before a reload is requested.
   */
  @Override
  public void doClick(View view) {
    activity.onClickRefreshData();
  }
}
