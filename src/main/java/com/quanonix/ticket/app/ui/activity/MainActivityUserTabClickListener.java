/*
 * Sends debounced taps on the user tab menu to MainActivity.onClickUserTabMenu.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivityUserTabClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder viewBinder;
  final MainActivity activity;

  MainActivityUserTabClickListener(MainActivity$$ViewBinder viewBinder, MainActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Reached only for taps the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    activity.onClickUserTabMenu();
  }
}
