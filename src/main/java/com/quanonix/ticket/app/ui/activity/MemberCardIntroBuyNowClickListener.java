/*
 * Sends debounced taps on the intro screen's buy control to MemberCardIntroActivity.buyNow.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardIntroBuyNowClickListener extends DebouncingOnClickListener {
  final MemberCardIntroActivity$$ViewBinder viewBinder;
  final MemberCardIntroActivity activity;

  MemberCardIntroBuyNowClickListener(MemberCardIntroActivity$$ViewBinder viewBinder,
      MemberCardIntroActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Unlike most handlers here, the tapped view is passed on to the activity method.
   */
  @Override
  public void doClick(View view) {
    activity.buyNow(view);
  }
}
