/*
 * Forwards a click on the phone text to the order confirmation activity; DebouncingOnClickListener
 * drops rapid repeat clicks, so a double tap reaches the handler once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmOrderPhoneClickListener extends DebouncingOnClickListener {
  final ConfirmOrderActivity$$ViewBinder binder;

  final ConfirmOrderActivity activity;

  ConfirmOrderPhoneClickListener(ConfirmOrderActivity$$ViewBinder binder,
      ConfirmOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickTvPhone();
  }
}
