/*
 * Handles a tap on a city search result by reading the entry at that position from the activity's
 * searchResults, which it reaches through the text watcher that installed it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanonix.ticket.common.util.AppUtil;

class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
  final CitySearchTextWatcher watcher;

  CitySearchItemClickListener(CitySearchTextWatcher watcher) {
    this.watcher = watcher;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Entries with an empty city code are ignored. Position indexes searchResults, so that list
    // must match what the search adapter shows.
    if (!AppUtil.getInstance().isEmpty2(watcher.activity.searchResults.get(position).getCityCode())) {
      watcher.activity.saveCityAndFinish(
          watcher.activity.searchResults.get(position).getCityName(),
          watcher.activity.searchResults.get(position).getCityCode());
    }
  }
}
