/*
 * Passes debounced clicks on the cinema-address button to onClickCinemaAddressBtn.
 * SelectFilmShowCinemaAddressClickListener calls the same handler, so both views behave alike.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectFilmShowCinemaAddressBtnClickListener extends DebouncingOnClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowCinemaAddressBtnClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCinemaAddressBtn();
  }
}
