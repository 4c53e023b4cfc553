/*
 * Forwards item taps from a list on the film-show screen to the activity's onActivityItemSelected,
 * passing parent, view, position and row id through untouched. Unlike the button listeners, it has
 * no debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectFilmShowActivityItemClickListener implements AdapterView.OnItemClickListener {
  final SelectFilmShowActivity$$ViewBinder binder;
  final SelectFilmShowActivity activity;

  SelectFilmShowActivityItemClickListener(SelectFilmShowActivity$$ViewBinder binder, SelectFilmShowActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onActivityItemSelected(parent, view, position, id);
  }
}
