/*
 * Handles taps in the full city list of CardLoginSelectCityActivity by saving the tapped city's
 * name and code.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanonix.ticket.app.presenter.vModel.CityItem;
import com.quanonix.ticket.common.util.AppUtil;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CardLoginSelectCityActivity activity;

	CityItemClickListener(CardLoginSelectCityActivity that) {
		super();
		this.activity = that;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the activity's cityList directly, so this listener belongs on the view
		// that shows that list; entries whose code isEmpty2 flags are ignored.
		if (!AppUtil.getInstance().isEmpty2(((CityItem) this.activity.cityList.get(position)).getCityCode())) {
			this.activity.saveSelection(((CityItem) this.activity.cityList.get(position)).getCityName(),
					((CityItem) this.activity.cityList.get(position)).getCityCode());
		}

	}
}
