/*
 * Handles a tap in the full city list by looking up the entry at the same position in the
 * activity's cityList.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanonix.ticket.common.util.AppUtil;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener {
  final SelectCityActivity activity;

  SelectCityItemClickListener(SelectCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Entries with an empty city code are skipped. Otherwise, the name and code go to
    // saveCityAndFinish.
    if (!AppUtil.getInstance().isEmpty2(activity.cityList.get(position).getCityCode())) {
      activity.saveCityAndFinish(activity.cityList.get(position).getCityName(),
          activity.cityList.get(position).getCityCode());
    }
  }
}
