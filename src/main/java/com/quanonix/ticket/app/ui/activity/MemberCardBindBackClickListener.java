/*
 * Hands debounced taps on the bind screen's back control to MemberCardBindActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardBindBackClickListener extends DebouncingOnClickListener {
  final MemberCardBindActivity$$ViewBinder viewBinder;
  final MemberCardBindActivity activity;

  MemberCardBindBackClickListener(MemberCardBindActivity$$ViewBinder viewBinder,
      MemberCardBindActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Only taps that pass the base class debounce reach this delegate call.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
