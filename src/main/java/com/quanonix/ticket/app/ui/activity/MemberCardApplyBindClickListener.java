/*
 * Sends debounced taps on the apply screen's bind control to MemberCardApplyActivity.onClickBind.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardApplyBindClickListener extends DebouncingOnClickListener {
  final MemberCardApplyActivity$$ViewBinder viewBinder;
  final MemberCardApplyActivity activity;

  MemberCardApplyBindClickListener(MemberCardApplyActivity$$ViewBinder viewBinder,
      MemberCardApplyActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Only taps passed by the debouncing base class arrive here before the activity is called.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBind();
  }
}
