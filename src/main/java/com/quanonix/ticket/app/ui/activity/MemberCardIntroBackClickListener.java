/*
 * Hands debounced taps on the intro screen's back control to MemberCardIntroActivity.back.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardIntroBackClickListener extends DebouncingOnClickListener {
  final MemberCardIntroActivity$$ViewBinder viewBinder;
  final MemberCardIntroActivity activity;

  MemberCardIntroBackClickListener(MemberCardIntroActivity$$ViewBinder viewBinder,
      MemberCardIntroActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Only taps that pass the base class debounce reach the activity.
   */
  @Override
  public void doClick(View view) {
    activity.back();
  }
}
