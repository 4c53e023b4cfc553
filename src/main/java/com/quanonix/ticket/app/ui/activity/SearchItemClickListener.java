/*
 * Handles taps in the search results list and saves the tapped city through the activity, which it
 * reaches via SearchTextWatcher.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanonix.ticket.app.presenter.vModel.CityItem;
import com.quanonix.ticket.common.util.AppUtil;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchTextWatcher parent;

	SearchItemClickListener(SearchTextWatcher that) {
		super();
		this.parent = that;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the activity's searchResults, which SearchTextWatcher replaces on each
		// edit before updating the adapter; entries with an empty code are skipped.
		if (!AppUtil.getInstance().isEmpty2(((CityItem) this.parent.activity.searchResults.get(position)).getCityCode())) {
			this.parent.activity.saveSelection(((CityItem) this.parent.activity.searchResults.get(position)).getCityName(),
					((CityItem) this.parent.activity.searchResults.get(position)).getCityCode());
		}
	}
}
