/*
 * Forwards a click to the comment screen's back handler; DebouncingOnClickListener drops rapid
 * repeat clicks, so the back action runs only once per tap.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmCommentBackClickListener extends DebouncingOnClickListener {
  final FilmCommentActivity$$ViewBinder binder;

  final FilmCommentActivity activity;

  FilmCommentBackClickListener(FilmCommentActivity$$ViewBinder binder,
      FilmCommentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBackBtn();
  }
}
