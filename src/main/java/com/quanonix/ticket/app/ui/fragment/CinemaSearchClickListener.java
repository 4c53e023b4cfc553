/*
 * Debounced click handler holding a view binder and a CinemaFragment. Each accepted click calls
 * the fragment's onClickSearchBtn and does not pass the clicked view.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaSearchClickListener extends DebouncingOnClickListener {
  final CinemaFragment$$ViewBinder binder;
  final CinemaFragment fragment;

  CinemaSearchClickListener(CinemaFragment$$ViewBinder binder, CinemaFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSearchBtn();
  }
}
