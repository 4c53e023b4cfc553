/*
 * Passes debounced clicks on the item-selection screen's back view to the activity's onClickBack.
 * The clicked view is not passed on.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectItemBackClickListener extends DebouncingOnClickListener {
  final SelectItemActivity$$ViewBinder binder;
  final SelectItemActivity activity;

  SelectItemBackClickListener(SelectItemActivity$$ViewBinder binder, SelectItemActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
