/*
 * Forwards a click to the comment list screen's refresh handler; DebouncingOnClickListener drops
 * rapid repeat clicks, so a double tap does not start two refreshes.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmCommentListRefreshClickListener extends DebouncingOnClickListener {
  final FilmCommentListActivity$$ViewBinder binder;

  final FilmCommentListActivity activity;

  FilmCommentListRefreshClickListener(FilmCommentListActivity$$ViewBinder binder,
      FilmCommentListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickRefreshBtn();
  }
}
