/*
 * Hands debounced taps on the order confirmation screen's back control to
 * MemberCardConfirmOrderActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardConfirmOrderBackClickListener extends DebouncingOnClickListener {
  final MemberCardConfirmOrderActivity$$ViewBinder viewBinder;
  final MemberCardConfirmOrderActivity activity;

  MemberCardConfirmOrderBackClickListener(MemberCardConfirmOrderActivity$$ViewBinder viewBinder,
      MemberCardConfirmOrderActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Reached only for taps the debouncing base class lets through; the activity does all the work.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
