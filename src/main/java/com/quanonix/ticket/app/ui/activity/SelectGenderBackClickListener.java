/*
 * Passes debounced clicks on the gender screen's header back view to the activity's
 * onHeaderBackClick. The clicked view is not passed on.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectGenderBackClickListener extends DebouncingOnClickListener {
  final SelectGenderActivity$$ViewBinder binder;
  final SelectGenderActivity activity;

  SelectGenderBackClickListener(SelectGenderActivity$$ViewBinder binder, SelectGenderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onHeaderBackClick();
  }
}
