/*
 * Switches the city picker between the full list, a filtered result list and a no-match message
 * after each edit of the search box. It reads the loaded cityList and writes searchResults and
 * searchAdapter on the shared SelectCityActivity. CitySearchItemClickListener later reads
 * searchResults when a result is tapped. The adapter and its item listener are created on the
 * first search with matches and reused after that.
 */
package com.quanonix.ticket.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quanonix.ticket.app.ui.adapter.SearchCityListAdapter;
import com.quanonix.ticket.common.util.AppUtil;

class CitySearchTextWatcher implements TextWatcher {
  final SelectCityActivity activity;

  CitySearchTextWatcher(SelectCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // If the box is empty and cities are loaded, the full list comes back. If no list is loaded,
    // the activity shows its error with the no-city-list hint.
    if (editable.length() == 0) {
      if (!AppUtil.getInstance().isEmpty2(activity.cityList)) {
        activity.searchHint.setVisibility(View.VISIBLE);
        activity.selectCityLv.setVisibility(View.VISIBLE);
        activity.searchCityLv.setVisibility(View.GONE);
        activity.ifrRefreshLayout.setVisibility(View.GONE);
      } else {
        Exception e = new Exception(activity.noCityListHint);
        activity.showError(e, false);
      }
    } else {
      activity.searchHint.setVisibility(View.GONE);
      if (!AppUtil.getInstance().isEmpty2(activity.cityList)) {
        // The filtered result replaces searchResults before the adapter is given it, so tap
        // positions line up with what is shown.
        activity.searchResults = activity.filterCities(editable, activity.cityList);
        if (!AppUtil.getInstance().isEmpty2(activity.searchResults)) {
          // Only the first search with matches builds the adapter and attaches the click listener.
          // Later edits swap the data and notify the adapter.
          if (activity.searchAdapter == null) {
            activity.searchAdapter = new SearchCityListAdapter(activity, activity.searchResults);
            activity.searchCityLv.setFastScrollEnabled(true);
            activity.searchCityLv.setAdapter(activity.searchAdapter);
            activity.searchCityLv.setOnItemClickListener(new CitySearchItemClickListener(this));
          } else {
            activity.searchAdapter.setCities(activity.searchResults);
            activity.searchAdapter.notifyDataSetChanged();
          }
          activity.selectCityLv.setVisibility(View.GONE);
          activity.searchCityLv.setVisibility(View.VISIBLE);
          activity.ifrRefreshLayout.setVisibility(View.GONE);
        } else {
          // When nothing matches, both lists are hidden and the refresh layout shows the no-match
          // hint, with its refresh button hidden.
          activity.selectCityLv.setVisibility(View.GONE);
          activity.searchCityLv.setVisibility(View.GONE);
          activity.ifrRefreshLayout.setVisibility(View.VISIBLE);
          activity.ifrErrorMessage.setText(activity.noMatchCityHint);
          activity.ifrRefreshBt.setVisibility(View.GONE);
        }
      } else {
        // When text is typed before any city list has loaded, the plain list view and hint are
        // shown instead.
        activity.searchHint.setVisibility(View.VISIBLE);
        activity.selectCityLv.setVisibility(View.VISIBLE);
        activity.searchCityLv.setVisibility(View.GONE);
        activity.ifrRefreshLayout.setVisibility(View.GONE);
      }
    }
  }
}
