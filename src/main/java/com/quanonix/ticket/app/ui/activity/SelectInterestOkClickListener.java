/*
 * Passes debounced clicks on the interest screen's OK view to the activity's onClickOkBtn. The
 * base class drops rapid repeat taps first.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectInterestOkClickListener extends DebouncingOnClickListener {
  final SelectInterestActivity$$ViewBinder binder;
  final SelectInterestActivity activity;

  SelectInterestOkClickListener(SelectInterestActivity$$ViewBinder binder, SelectInterestActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickOkBtn();
  }
}
