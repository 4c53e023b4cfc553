/*
 * Forwards a click to the film detail screen's refresh handler; DebouncingOnClickListener drops
 * rapid repeat clicks, so a double tap does not start two refreshes.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmDetailRefreshClickListener extends DebouncingOnClickListener {
  final FilmDetailActivity$$ViewBinder binder;

  final FilmDetailActivity activity;

  FilmDetailRefreshClickListener(FilmDetailActivity$$ViewBinder binder,
      FilmDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickRefreshBtn();
  }
}
