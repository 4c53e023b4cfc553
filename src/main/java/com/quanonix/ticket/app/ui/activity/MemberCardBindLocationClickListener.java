/*
 * Routes debounced taps on the bind screen's location row to
 * MemberCardBindActivity.onClickMBCLocationLayout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardBindLocationClickListener extends DebouncingOnClickListener {
  final MemberCardBindActivity$$ViewBinder viewBinder;
  final MemberCardBindActivity activity;

  MemberCardBindLocationClickListener(MemberCardBindActivity$$ViewBinder viewBinder,
      MemberCardBindActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Shares its handler name with the apply screen but calls the bind activity instance.
   */
  @Override
  public void doClick(View view) {
    activity.onClickMBCLocationLayout();
  }
}
