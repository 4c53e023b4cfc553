/*
 * Forwards a click on the coupon row to the order confirmation activity; DebouncingOnClickListener
 * drops rapid repeat clicks, so the coupon handler is not re-entered.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmOrderCouponClickListener extends DebouncingOnClickListener {
  final ConfirmOrderActivity$$ViewBinder binder;

  final ConfirmOrderActivity activity;

  ConfirmOrderCouponClickListener(ConfirmOrderActivity$$ViewBinder binder,
      ConfirmOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCouponLayout();
  }
}
