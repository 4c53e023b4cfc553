/*
 * Sends debounced taps on the protocol view holder's confirm control to ProtocolItemHolder.confirm
 * rather than to an activity.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProtocolItemHolderConfirmClickListener extends DebouncingOnClickListener {
  final MemberCardIntroActivity$ProtocolItemHolder$$ViewBinder viewBinder;
  final MemberCardIntroActivity.ProtocolItemHolder holder;

  ProtocolItemHolderConfirmClickListener(
      MemberCardIntroActivity$ProtocolItemHolder$$ViewBinder viewBinder,
      MemberCardIntroActivity.ProtocolItemHolder holder) {
    this.viewBinder = viewBinder;
    this.holder = holder;
  }

  /**
   * Repeat taps filtered by the base class never reach confirm().
   */
  @Override
  public void doClick(View view) {
    holder.confirm();
  }
}
