/*
 * Passes debounced clicks on the city picker's refresh view to the activity's onClickRefreshBtn.
 * The clicked view itself is not passed on.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCityRefreshClickListener extends DebouncingOnClickListener {
  final SelectCityActivity$$ViewBinder binder;
  final SelectCityActivity activity;

  SelectCityRefreshClickListener(SelectCityActivity$$ViewBinder binder, SelectCityActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickRefreshBtn();
  }
}
