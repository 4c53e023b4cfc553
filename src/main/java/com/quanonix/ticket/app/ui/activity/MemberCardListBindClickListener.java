/*
 * Sends debounced taps on the card list's bind control to
 * MemberCardListActivity.onClickBindMemberCard.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardListBindClickListener extends DebouncingOnClickListener {
  final MemberCardListActivity$$ViewBinder viewBinder;
  final MemberCardListActivity activity;

  MemberCardListBindClickListener(MemberCardListActivity$$ViewBinder viewBinder,
      MemberCardListActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Only taps passed by the debouncing base class arrive at this delegate.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBindMemberCard();
  }
}
