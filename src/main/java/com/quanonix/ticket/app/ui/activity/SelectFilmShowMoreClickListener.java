/*
 * Passes debounced clicks on the film-show screen's "more" view to the activity's
 * onClickMoreActivity. The clicked view is not passed on.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectFilmShowMoreClickListener extends DebouncingOnClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowMoreClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickMoreActivity();
  }
}
