/*
 * Routes debounced clicks on the film-show screen's cinema phone view to the activity's
 * onClickCinemaPhoneBtn. The base class filters rapid repeat taps before this runs.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectFilmShowCinemaPhoneClickListener extends DebouncingOnClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowCinemaPhoneClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCinemaPhoneBtn();
  }
}
