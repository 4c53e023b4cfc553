/*
 * Sends debounced taps on the card detail recharge control to
 * MemberCardDetailActivity.onClickRecharge.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardDetailRechargeClickListener extends DebouncingOnClickListener {
  final MemberCardDetailActivity$$ViewBinder viewBinder;
  final MemberCardDetailActivity activity;

  MemberCardDetailRechargeClickListener(MemberCardDetailActivity$$ViewBinder viewBinder,
      MemberCardDetailActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Rapid repeat taps are dropped by the base class before this delegate call runs.
   */
  @Override
  public void doClick(View view) {
    activity.onClickRecharge();
  }
}
