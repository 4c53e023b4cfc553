/*
 * Callback for a city's cinema list in MemberCardApplyPresenter. It shows loading before the
 * request, caches a non-empty reply and shows its cinema names if that city is still the current
 * one, and reports an empty reply or a failure to the view.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.CinemaListVoEx;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * callTag holds the hash of the city code and is used as the cache key.
 */
class CinemaListCallback extends DefaultCallback<List<CinemaMo>> {

  final MemberCardApplyPresenter presenter;

  CinemaListCallback(final MemberCardApplyPresenter presenter, final int callTag) {
    super(callTag);
    this.presenter = presenter;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (presenter.isViewAttached()) {
      presenter.getView().loadingCinema();
    }
  }

  @Override
  public void onSuccess(List<CinemaMo> result) {
    super.onSuccess(result);
    if (!AppUtil.getInstance().isEmpty2(result)) {
      CinemaListVoEx vo = new CinemaListVoEx(result);
      presenter.cinemaListCache.put(callTag, vo);
      // A reply for a city that is no longer selected is only kept in the cache.
      if (presenter.city.getCityCode().hashCode() == callTag) {
        presenter.showCinemaList(vo.getListCinemaName());
      }
    } else {
      if (presenter.isViewAttached()) {
        presenter.getView().noCinemaData();
      }
    }
  }

  @Override
  public void onFail(int errorCode, int httpStatus, String errorDesc) {
    super.onFail(errorCode, httpStatus, errorDesc);
    if (presenter.isViewAttached()) {
      presenter.getView().loadingCinemaFail(errorDesc);
    }
  }
}
