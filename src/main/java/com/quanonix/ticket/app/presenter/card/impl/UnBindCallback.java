/*
 * Reports the unbind request sent by MemberCardDetailPresenter.unbindCard to that presenter's
 * view. It shows unBinding when the request starts, then unBindSuccess or unBindFail with the
 * error message. The superclass hook runs first in every method, and the view is touched only
 * while it is attached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class UnBindCallback extends DefaultCallback<BaseMo> {
    
    final MemberCardDetailPresenter presenter;
    
    UnBindCallback(MemberCardDetailPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (presenter.isViewAttached()) {
            presenter.getView().unBinding();
        }
    }
    
    @Override
    public void onSuccess(BaseMo result) {
        super.onSuccess(result);
        if (presenter.isViewAttached()) {
            presenter.getView().unBindSuccess();
        }
    }
    
    @Override
    public void onFail(int errCode, int tag, String errMsg) {
        super.onFail(errCode, tag, errMsg);
        if (presenter.isViewAttached()) {
            presenter.getView().unBindFail(errMsg);
        }
    }
}
