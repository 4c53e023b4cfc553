/*
 * Passes debounced clicks on the film-show screen's bind-card view to the activity's
 * onBindCardBtnClick. The clicked view is not passed on.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectFilmShowBindCardClickListener extends DebouncingOnClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowBindCardClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBindCardBtnClick();
  }
}
