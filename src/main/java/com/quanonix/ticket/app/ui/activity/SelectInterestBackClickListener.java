/*
 * Passes debounced clicks on the interest screen's back view to the activity's onClickBackBtn. The
 * clicked view is not passed on.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectInterestBackClickListener extends DebouncingOnClickListener {
  final SelectInterestActivity$$ViewBinder binder;
  final SelectInterestActivity activity;

  SelectInterestBackClickListener(SelectInterestActivity$$ViewBinder binder, SelectInterestActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBackBtn();
  }
}
