/*
 * Sends debounced taps on the protocol view holder's cancel control to ProtocolItemHolder.cancel,
 * targeting the holder rather than an activity.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProtocolItemHolderCancelClickListener extends DebouncingOnClickListener {
  final MemberCardIntroActivity$ProtocolItemHolder$$ViewBinder viewBinder;
  final MemberCardIntroActivity.ProtocolItemHolder holder;

  ProtocolItemHolderCancelClickListener(
      MemberCardIntroActivity$ProtocolItemHolder$$ViewBinder viewBinder,
      MemberCardIntroActivity.ProtocolItemHolder holder) {
    this.viewBinder = viewBinder;
    this.holder = holder;
  }

  /**
   * Only taps passed by the debouncing base class reach the holder.
   */
  @Override
  public void doClick(View view) {
    holder.cancel();
  }
}
