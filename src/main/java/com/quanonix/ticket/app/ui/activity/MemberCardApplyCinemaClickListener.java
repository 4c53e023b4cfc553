/*
 * Routes debounced taps on the cinema row of the member card apply screen to
 * onClickMBCCinemaLayout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardApplyCinemaClickListener extends DebouncingOnClickListener {
  final MemberCardApplyActivity$$ViewBinder viewBinder;
  final MemberCardApplyActivity activity;

  MemberCardApplyCinemaClickListener(MemberCardApplyActivity$$ViewBinder viewBinder,
      MemberCardApplyActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Filtered by the base class, so rapid repeat taps may never reach the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onClickMBCCinemaLayout();
  }
}
