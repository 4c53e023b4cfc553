/*
 * Forwards each gender option tap to the activity's onOptionItemSelected, passing parent, view,
 * position and id through unchanged and without debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectGenderItemClickListener implements AdapterView.OnItemClickListener {
  final SelectGenderActivity$$ViewBinder binder;
  final SelectGenderActivity activity;

  SelectGenderItemClickListener(SelectGenderActivity$$ViewBinder binder, SelectGenderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onOptionItemSelected(parent, view, position, id);
  }
}
