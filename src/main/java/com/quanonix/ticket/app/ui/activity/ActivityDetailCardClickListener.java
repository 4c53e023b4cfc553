/*
 * Forwards a click to the activity's card button handler; DebouncingOnClickListener drops rapid
 * repeat clicks, so a double tap reaches the handler only once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityDetailCardClickListener extends DebouncingOnClickListener {
  final ActivityDetailActivity$$ViewBinder binder;

  final ActivityDetailActivity activity;

  ActivityDetailCardClickListener(ActivityDetailActivity$$ViewBinder binder,
      ActivityDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCardBtn();
  }
}
