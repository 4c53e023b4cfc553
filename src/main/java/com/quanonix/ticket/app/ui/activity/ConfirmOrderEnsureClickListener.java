/*
 * Forwards a click to the activity's ensure button handler; DebouncingOnClickListener drops rapid
 * repeat clicks, so a double tap does not confirm the order twice.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmOrderEnsureClickListener extends DebouncingOnClickListener {
  final ConfirmOrderActivity$$ViewBinder binder;

  final ConfirmOrderActivity activity;

  ConfirmOrderEnsureClickListener(ConfirmOrderActivity$$ViewBinder binder,
      ConfirmOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickEnsureBt();
  }
}
