/*
 * Forwards a click to the coupon list's back handler; DebouncingOnClickListener drops rapid repeat
 * clicks, so the back action runs only once per tap.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CouponListBackClickListener extends DebouncingOnClickListener {
  final CouponListActivity$$ViewBinder binder;

  final CouponListActivity activity;

  CouponListBackClickListener(CouponListActivity$$ViewBinder binder,
      CouponListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
