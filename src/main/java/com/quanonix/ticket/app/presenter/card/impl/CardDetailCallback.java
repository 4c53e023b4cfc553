/*
 * Callback for MemberCardApplyPresenter's prefabricated card detail request. Before the request it
 * clears the presenter's detail and shows loading. On success it wraps the result in a
 * MemberCardDetailVo, stores it in cardDetailCache and shows it only if the selection still
 * matches. On failure it passes errorDesc to the view.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.MemberCardDetailVo;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

/**
 * callTag holds the hash of getCacheKey() at request time and is used as the cache key.
 */
class CardDetailCallback extends DefaultCallback<MemberCardPreFabricatedDetailMo> {

  final MemberCardApplyPresenter presenter;

  CardDetailCallback(MemberCardApplyPresenter presenter, int callTag) {
    super(callTag);
    this.presenter = presenter;

  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (presenter.isViewAttached()) {
      presenter.cardPreFabricatedDetail = null;
      presenter.getView().loadingCardPreFabricatedDetail();
    }

  }

  @Override
  public void onSuccess(MemberCardPreFabricatedDetailMo result) {
    super.onSuccess(result);
    presenter.cardPreFabricatedDetail = new MemberCardDetailVo(result);
    presenter.cardDetailCache.put(callTag, presenter.cardPreFabricatedDetail);
    // A reply for an earlier cinema and grade pair stays cached but is not shown, since the
    // current key no longer hashes to callTag.
    if (presenter.getCacheKey().hashCode() == callTag) {
      presenter.showCardDetail(presenter.cardPreFabricatedDetail);
    }
  }

  @Override
  public void onFail(int errorCode, int httpStatus, String errorDesc) {
    super.onFail(errorCode, httpStatus, errorDesc);
    if (presenter.isViewAttached()) {
      presenter.getView().loadingCardPreFabricatedDetailFail(errorDesc);
    }
  }
}
