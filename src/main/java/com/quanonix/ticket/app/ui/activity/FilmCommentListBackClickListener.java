/*
 * Forwards a click to the comment list screen's back handler; DebouncingOnClickListener drops
 * rapid repeat clicks, so the back action runs only once per tap.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmCommentListBackClickListener extends DebouncingOnClickListener {
  final FilmCommentListActivity$$ViewBinder binder;

  final FilmCommentListActivity activity;

  FilmCommentListBackClickListener(FilmCommentListActivity$$ViewBinder binder,
      FilmCommentListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBackBtn();
  }
}
