/*
 * Forwards a click to the activity's order detail handler; DebouncingOnClickListener drops rapid
 * repeat clicks, so a double tap reaches the detail handler only once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmOrderDetailClickListener extends DebouncingOnClickListener {
  final ConfirmOrderActivity$$ViewBinder binder;

  final ConfirmOrderActivity activity;

  ConfirmOrderDetailClickListener(ConfirmOrderActivity$$ViewBinder binder,
      ConfirmOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickShowOrderDetail();
  }
}
