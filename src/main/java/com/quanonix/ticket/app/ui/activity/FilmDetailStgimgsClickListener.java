/*
 * Forwards a click to the film detail activity's onClickStgimgsDetailBtn handler;
 * DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches it only once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilmDetailStgimgsClickListener extends DebouncingOnClickListener {
  final FilmDetailActivity$$ViewBinder binder;

  final FilmDetailActivity activity;

  FilmDetailStgimgsClickListener(FilmDetailActivity$$ViewBinder binder,
      FilmDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickStgimgsDetailBtn();
  }
}
