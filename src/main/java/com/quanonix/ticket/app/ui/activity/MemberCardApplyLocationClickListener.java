/*
 * Routes debounced taps on the location row of the member card apply screen to
 * onClickMBCLocationLayout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardApplyLocationClickListener extends DebouncingOnClickListener {
  final MemberCardApplyActivity$$ViewBinder viewBinder;
  final MemberCardApplyActivity activity;

  MemberCardApplyLocationClickListener(MemberCardApplyActivity$$ViewBinder viewBinder,
      MemberCardApplyActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * All handling lives in the activity; this method adds no checks of its own.
   */
  @Override
  public void doClick(View view) {
    activity.onClickMBCLocationLayout();
  }
}
