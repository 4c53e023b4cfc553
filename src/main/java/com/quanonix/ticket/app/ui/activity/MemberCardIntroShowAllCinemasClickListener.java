/*
 * Routes debounced taps on the intro screen's show-all-cinemas control to
 * MemberCardIntroActivity.showAllCinemas.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardIntroShowAllCinemasClickListener extends DebouncingOnClickListener {
  final MemberCardIntroActivity$$ViewBinder viewBinder;
  final MemberCardIntroActivity activity;

  MemberCardIntroShowAllCinemasClickListener(MemberCardIntroActivity$$ViewBinder viewBinder,
      MemberCardIntroActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * The tapped view is forwarded to the activity along with the call.
   */
  @Override
  public void doClick(View view) {
    activity.showAllCinemas(view);
  }
}
