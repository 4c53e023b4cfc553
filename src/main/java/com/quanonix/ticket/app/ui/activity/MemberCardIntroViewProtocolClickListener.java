/*
 * Sends debounced taps on the intro screen's protocol link to
 * MemberCardIntroActivity.viewProtocol.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardIntroViewProtocolClickListener extends DebouncingOnClickListener {
  final MemberCardIntroActivity$$ViewBinder viewBinder;
  final MemberCardIntroActivity activity;

  MemberCardIntroViewProtocolClickListener(MemberCardIntroActivity$$ViewBinder viewBinder,
      MemberCardIntroActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * The tapped view is passed on; repeat taps filtered by the base class never arrive.
   */
  @Override
  public void doClick(View view) {
    activity.viewProtocol(view);
  }
}
