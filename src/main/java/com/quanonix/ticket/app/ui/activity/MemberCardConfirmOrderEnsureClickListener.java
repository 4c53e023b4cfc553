/*
 * Sends debounced taps on the order confirmation control to
 * MemberCardConfirmOrderActivity.onClickEnsure.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardConfirmOrderEnsureClickListener extends DebouncingOnClickListener {
  final MemberCardConfirmOrderActivity$$ViewBinder viewBinder;
  final MemberCardConfirmOrderActivity activity;

  MemberCardConfirmOrderEnsureClickListener(MemberCardConfirmOrderActivity$$ViewBinder viewBinder,
      MemberCardConfirmOrderActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * The base class filters rapid repeat taps before this delegate runs; no further guard is added
   * here.
   */
  @Override
  public void doClick(View view) {
    activity.onClickEnsure();
  }
}
