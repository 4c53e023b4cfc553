/*
 * Forwards each list tap on the item-selection screen to the activity's onListItemClick, passing
 * every argument through unchanged and without debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectItemListItemClickListener implements AdapterView.OnItemClickListener {
  final SelectItemActivity$$ViewBinder binder;
  final SelectItemActivity activity;

  SelectItemListItemClickListener(SelectItemActivity$$ViewBinder binder, SelectItemActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onListItemClick(parent, view, position, id);
  }
}
