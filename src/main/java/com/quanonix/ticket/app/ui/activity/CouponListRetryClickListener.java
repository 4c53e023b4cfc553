/*
 * Forwards a click on the failure view to the coupon list's refresh handler;
 * DebouncingOnClickListener drops rapid repeat clicks, so one retry starts per tap.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CouponListRetryClickListener extends DebouncingOnClickListener {
  final CouponListActivity$$ViewBinder binder;

  final CouponListActivity activity;

  CouponListRetryClickListener(CouponListActivity$$ViewBinder binder,
      CouponListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickFailRefresh();
  }
}
