/*
 * Forwards each tap in the film-show schedule list to the activity's onScheduleItemSelected,
 * passing parent, view, position and id through unchanged and without debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectFilmShowScheduleItemClickListener implements AdapterView.OnItemClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowScheduleItemClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onScheduleItemSelected(parent, view, position, id);
  }
}
