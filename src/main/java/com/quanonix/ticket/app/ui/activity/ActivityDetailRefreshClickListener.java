/*
 * Forwards a click to the activity's refresh button handler; DebouncingOnClickListener drops rapid
 * repeat clicks, so a double tap does not start a second refresh.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityDetailRefreshClickListener extends DebouncingOnClickListener {
  final ActivityDetailActivity$$ViewBinder binder;

  final ActivityDetailActivity activity;

  ActivityDetailRefreshClickListener(ActivityDetailActivity$$ViewBinder binder,
      ActivityDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickRefreshBtn();
  }
}
