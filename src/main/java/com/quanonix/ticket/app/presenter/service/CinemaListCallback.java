/*
 * Stores a fetched cinema list for FutureResourceDownloadService. On a non-empty result it saves
 * the currently selected city code and the list converted to CinemaVo objects under two preference
 * keys. Cache hits, failures and the pre-execute hook are ignored.
 */
package com.quanonix.ticket.app.presenter.service;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class CinemaListCallback implements ResultCallback<List<CinemaMo>> {

  final FutureResourceDownloadService downloadService;

  CinemaListCallback( FutureResourceDownloadService downloadService) {
    this.downloadService = downloadService;
  }

  @Override public void onPreExecute() {

  }

  @Override public void onHitCache(boolean isOk, List<CinemaMo> cinemaMos) {

  }

  @Override public void onSuccess(List<CinemaMo> data) {
    // Null or empty results leave both the stored list and its city code unchanged.
    if (null != data&&data.size() > 0) {
      // The city code saved with the list is read here, when the result arrives, not when the
      // request was sent.
      String currentCityCode = PreferenceHelper.getValue(downloadService, "selectCityCode");
      // 设置城市编码、存入影院列表
      PreferenceHelper.putValue(downloadService, "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE", currentCityCode);
      PreferenceHelper.putValue(downloadService, "com.quanonix.data.CURRENT_CINEMA_LIST", convertToVo(data));
    }
  }

  /**
   * Keeps order and size, creating one CinemaVo per CinemaMo; data must be non-null.
   */
  List<CinemaVo> convertToVo(List<CinemaMo> data) {
    List<CinemaVo> result = new ArrayList<CinemaVo>(data.size());
    for (CinemaMo mo: data) {
      result.add(new CinemaVo(mo));
    }
    return result;
  }

  @Override public void onFail(int results, int status, String message) {

  }
}
