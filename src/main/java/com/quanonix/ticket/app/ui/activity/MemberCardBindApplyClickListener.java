/*
 * Sends debounced taps on the bind screen's apply control to MemberCardBindActivity.onClickApply.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardBindApplyClickListener extends DebouncingOnClickListener {
  final MemberCardBindActivity$$ViewBinder viewBinder;
  final MemberCardBindActivity activity;

  MemberCardBindApplyClickListener(MemberCardBindActivity$$ViewBinder viewBinder,
      MemberCardBindActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * The call goes to the bind activity, not the apply activity, despite the shared method name.
   */
  @Override
  public void doClick(View view) {
    activity.onClickApply();
  }
}
