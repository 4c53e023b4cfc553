/*
 * Relays a checked-state change from a compound button in an interests grid cell to the cell's
 * ViewHolder.onCheckedChanged. The button and its new state are passed on unchanged, with no
 * debouncing.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.widget.CompoundButton;

class InterestsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final InterestsGridAdapter$ViewHolder$$ViewBinder binder;
  final InterestsGridAdapter.ViewHolder holder;

  InterestsCheckedChangeListener(InterestsGridAdapter$ViewHolder$$ViewBinder binder,
      InterestsGridAdapter.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    holder.onCheckedChanged(button, checked);
  }
}
