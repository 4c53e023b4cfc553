/*
 * Routes debounced clicks from the cinema-address view to onClickCinemaAddressBtn, which the
 * address button's listener also calls, so both views trigger identical behaviour.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectFilmShowCinemaAddressClickListener extends DebouncingOnClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowCinemaAddressClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCinemaAddressBtn();
  }
}
