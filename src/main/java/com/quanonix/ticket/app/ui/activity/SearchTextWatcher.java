/*
 * Switches CardLoginSelectCityActivity between its full city list, a filtered result list and a
 * no-match message as the search text changes. Only afterTextChanged acts. It filters cityList
 * through filterCities, stores the matches in searchResults, and either builds the results adapter
 * or feeds it the new matches. Every branch sets searchHint, selectCityLv, searchCityLv and
 * ifrRefreshLayout together, so one panel shows at a time.
 */
package com.quanonix.ticket.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quanonix.ticket.app.ui.adapter.SearchCityListAdapter;
import com.quanonix.ticket.common.util.AppUtil;

class SearchTextWatcher implements TextWatcher {
	final CardLoginSelectCityActivity activity;

	SearchTextWatcher(CardLoginSelectCityActivity that) {
		super();
		this.activity = that;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			this.activity.searchHint.setVisibility(View.VISIBLE);
			this.activity.selectCityLv.setVisibility(View.VISIBLE);
			this.activity.searchCityLv.setVisibility(View.GONE);
			this.activity.ifrRefreshLayout.setVisibility(View.GONE);
		} else {
			this.activity.searchHint.setVisibility(View.GONE);
			// With no cities loaded there is nothing to filter, so the full list and hint stay as
			// they are for empty text.
			if (!AppUtil.getInstance().isEmpty2(this.activity.cityList)) {
				this.activity.searchResults = this.activity.filterCities(s, this.activity.cityList);
				if (!AppUtil.getInstance().isEmpty2(this.activity.searchResults)) {
					if (this.activity.searchCityListAdapter == null) {
						// The first non-empty result builds the adapter and registers the item
						// listener once; later searches reuse that adapter.
						this.activity.searchCityListAdapter = new SearchCityListAdapter(this.activity, this.activity.searchResults);
						this.activity.searchCityLv.setFastScrollEnabled(true);
						this.activity.searchCityLv.setAdapter(this.activity.searchCityListAdapter);
						this.activity.searchCityLv.setOnItemClickListener(new SearchItemClickListener(this));
					} else {
						this.activity.searchCityListAdapter.setCities(this.activity.searchResults);
						this.activity.searchCityListAdapter.notifyDataSetChanged();
					}

					this.activity.selectCityLv.setVisibility(View.GONE);
					this.activity.searchCityLv.setVisibility(View.VISIBLE);
					this.activity.ifrRefreshLayout.setVisibility(View.GONE);
				} else {
					this.activity.selectCityLv.setVisibility(View.GONE);
					this.activity.searchCityLv.setVisibility(View.GONE);
					this.activity.ifrRefreshLayout.setVisibility(View.VISIBLE);
					this.activity.ifrErrorMessage.setText(this.activity.noMatchCityMessage);
					// The retry button is hidden, so only the no-match text shows.
					this.activity.ifrRefreshBt.setVisibility(View.GONE);
				}
			} else {
				this.activity.searchHint.setVisibility(View.VISIBLE);
				this.activity.selectCityLv.setVisibility(View.VISIBLE);
				this.activity.searchCityLv.setVisibility(View.GONE);
				this.activity.ifrRefreshLayout.setVisibility(View.GONE);
			}
		}

	}
}
