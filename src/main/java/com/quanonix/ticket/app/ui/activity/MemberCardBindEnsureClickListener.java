/*
 * Sends debounced taps on the bind screen's confirm control to
 * MemberCardBindActivity.onClickEnsureBind.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardBindEnsureClickListener extends DebouncingOnClickListener {
  final MemberCardBindActivity$$ViewBinder viewBinder;
  final MemberCardBindActivity activity;

  MemberCardBindEnsureClickListener(MemberCardBindActivity$$ViewBinder viewBinder,
      MemberCardBindActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Repeat taps are filtered by the base class before this call; no extra guard is added here.
   */
  @Override
  public void doClick(View view) {
    activity.onClickEnsureBind();
  }
}
