/*
 * Handles the city-list request for the city picker. A loading dialog opens first. A cache hit or
 * a fresh result is wrapped in a CityListVo, stored with its cityList on the activity, and the
 * list is refreshed. On failure, any server message is toasted and the no-city-list error is
 * shown.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.presenter.vModel.CityListVo;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;

class SelectCityDataCallback implements ResultCallback<CitiesMo> {
  final SelectCityActivity activity;

  SelectCityDataCallback(SelectCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPreExecute() {
    DialogManager.getInstance().showLoading(activity, activity.loadingHint, Boolean.valueOf(false));
  }

  @Override
  public void onHitCache(boolean hit, CitiesMo result) {
    // On a cache miss, only the loading dialog is dismissed and the activity's city fields keep
    // their previous values.
    if (hit) {
      activity.cityModel = new CityListVo(result);
      activity.cityList = activity.cityModel.cityList;
      activity.refreshCityList();
    }
    DialogManager.getInstance().dismissLoading();
  }

  @Override
  public void onSuccess(CitiesMo result) {
    activity.cityModel = new CityListVo(result);
    activity.cityList = activity.cityModel.cityList;

    activity.refreshCityList();

    DialogManager.getInstance().dismissLoading();
  }

  @Override
  public void onFail(int resultCode, int errorCode, String message) {
    // The dialog is dismissed first, so the toast and error view are not hidden behind it.
    DialogManager.getInstance().dismissLoading();
    if (!AppUtil.getInstance().isEmpty2(message)) {
      AppUtil.getInstance().showToast(activity, message);
    }
    Exception e = new Exception(activity.noCityListHint);
    activity.showError(e,false);
  }
}
