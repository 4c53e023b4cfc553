/*
 * Hands debounced taps on the card detail back control to MemberCardDetailActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardDetailBackClickListener extends DebouncingOnClickListener {
  final MemberCardDetailActivity$$ViewBinder viewBinder;
  final MemberCardDetailActivity activity;

  MemberCardDetailBackClickListener(MemberCardDetailActivity$$ViewBinder viewBinder,
      MemberCardDetailActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Only taps passing the base class debounce reach this call, which the activity handles.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
