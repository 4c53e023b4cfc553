/*
 * Forwards each item tap in the country-zone list to the activity's onOptionItemSelected, passing
 * parent, view, position and id through unchanged so the activity decides what the choice means.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectCountryZoneItemClickListener implements AdapterView.OnItemClickListener {
  final SelectCountryZoneActivity$$ViewBinder binder;
  final SelectCountryZoneActivity activity;

  SelectCountryZoneItemClickListener(SelectCountryZoneActivity$$ViewBinder binder, SelectCountryZoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onOptionItemSelected(parent, view, position, id);
  }
}
