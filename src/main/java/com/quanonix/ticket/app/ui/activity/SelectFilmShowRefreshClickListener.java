/*
 * Passes debounced clicks on the film-show screen's refresh view to onClickRefreshBtn, the handler
 * SelectFilmShowRetryDialogListener also uses.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectFilmShowRefreshClickListener extends DebouncingOnClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowRefreshClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickRefreshBtn();
  }
}
