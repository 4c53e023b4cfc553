/*
 * Forwards a click to the film detail screen's more comments handler; DebouncingOnClickListener
 * drops rapid repeat clicks, so a double tap opens comments only once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmDetailMoreCommentClickListener extends DebouncingOnClickListener {
  final FilmDetailActivity$$ViewBinder binder;

  final FilmDetailActivity activity;

  FilmDetailMoreCommentClickListener(FilmDetailActivity$$ViewBinder binder,
      FilmDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickMoreComment();
  }
}
