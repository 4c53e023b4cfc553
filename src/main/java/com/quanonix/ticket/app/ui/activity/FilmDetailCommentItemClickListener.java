/*
 * Passes each comment row tap, with its adapter view, row view, position and id unchanged, to the
 * film detail activity's handler; as a plain OnItemClickListener it has no debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class FilmDetailCommentItemClickListener implements AdapterView.OnItemClickListener {
  final FilmDetailActivity$$ViewBinder binder;

  final FilmDetailActivity activity;

  FilmDetailCommentItemClickListener(FilmDetailActivity$$ViewBinder binder,
      FilmDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onCommentItemSelected(parent, view, position, id);
  }
}
