/*
 * Forwards a click to the comment screen's comment button handler; DebouncingOnClickListener drops
 * rapid repeat clicks, so a double tap does not submit twice.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmCommentCommentClickListener extends DebouncingOnClickListener {
  final FilmCommentActivity$$ViewBinder binder;

  final FilmCommentActivity activity;

  FilmCommentCommentClickListener(FilmCommentActivity$$ViewBinder binder,
      FilmCommentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCommentBtn();
  }
}
