/*
 * Hands debounced taps on the card list's back control to MemberCardListActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardListBackClickListener extends DebouncingOnClickListener {
  final MemberCardListActivity$$ViewBinder viewBinder;
  final MemberCardListActivity activity;

  MemberCardListBackClickListener(MemberCardListActivity$$ViewBinder viewBinder,
      MemberCardListActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Repeat taps filtered by the base class never reach the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
