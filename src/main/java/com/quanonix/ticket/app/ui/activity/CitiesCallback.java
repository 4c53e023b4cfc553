/*
 * Loads the city list for CardLoginSelectCityActivity and shows a loading dialog meanwhile. A
 * cached or fresh CitiesMo is wrapped in a CityListVo, stored on the activity together with its
 * cityList, and the list is redrawn. On failure it toasts any server message and shows the
 * no-city-list error.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.presenter.vModel.CityListVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class CitiesCallback implements ResultCallback<CitiesMo> {
	final CardLoginSelectCityActivity activity;

	CitiesCallback(CardLoginSelectCityActivity that) {
		super();
		this.activity = that;
	}

	@Override
	public void onPreExecute() {
		DialogManager.getInstance().showLoading(this.activity, this.activity.loadingMessage, false);
	}

	@Override
	public void onHitCache(boolean isHit, CitiesMo data) {
		// On a cache miss nothing is drawn, but the loading dialog is still dismissed below.
		if (isHit) {
			this.activity.cityModel = new CityListVo(data);
			this.activity.cityList = this.activity.cityModel.cityList;
			this.activity.refreshCityList();
		}

		DialogManager.getInstance().dismissLoading();
	}

	@Override
	public void onSuccess(CitiesMo data) {
		this.activity.cityModel = new CityListVo(data);
		this.activity.cityList = this.activity.cityModel.cityList;
		this.activity.refreshCityList();
		DialogManager.getInstance().dismissLoading();
	}

	@Override
	public void onFail(int errorCode, int nErrorCodeType, String strErrorMsg) {
		DialogManager.getInstance().dismissLoading();
		if (!AppUtil.getInstance().isEmpty2(strErrorMsg)) {
			AppUtil.getInstance().showToast(this.activity, strErrorMsg);
		}

		// The error shown is always the fixed noCityListMessage, whatever text the server
		// returned.
		this.activity.showError(new Exception(this.activity.noCityListMessage), false);
	}
}
