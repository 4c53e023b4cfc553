/*
 * Sends debounced taps on the apply screen's submit control to
 * MemberCardApplyActivity.onClickApply.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardApplySubmitClickListener extends DebouncingOnClickListener {
  final MemberCardApplyActivity$$ViewBinder viewBinder;
  final MemberCardApplyActivity activity;

  MemberCardApplySubmitClickListener(MemberCardApplyActivity$$ViewBinder viewBinder,
      MemberCardApplyActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Repeat taps are filtered by the base class before this runs; no further guard is added here.
   */
  @Override
  public void doClick(View view) {
    activity.onClickApply();
  }
}
