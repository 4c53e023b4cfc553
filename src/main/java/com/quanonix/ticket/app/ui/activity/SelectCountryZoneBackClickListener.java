/*
 * Routes a debounced click on the country-zone screen's header back view to the activity's
 * onHeaderBackClick, whichever view was clicked.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCountryZoneBackClickListener extends DebouncingOnClickListener {
  final SelectCountryZoneActivity$$ViewBinder binder;
  final SelectCountryZoneActivity activity;

  SelectCountryZoneBackClickListener(SelectCountryZoneActivity$$ViewBinder binder, SelectCountryZoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onHeaderBackClick();
  }
}
