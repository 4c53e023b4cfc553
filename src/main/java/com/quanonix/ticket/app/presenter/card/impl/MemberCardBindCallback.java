/*
 * Reports a card-bind request from MemberCardBindPresenter.submitBind to that presenter's view. It
 * shows binding when the request starts, then bindSuccess or bindFail with the error message. Each
 * step runs only while the view is attached, and the superclass hook runs first in every method.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.common.shawshank.DefaultCallback;

class MemberCardBindCallback extends DefaultCallback<String> {
    
    final MemberCardBindPresenter presenter;
    
    MemberCardBindCallback(MemberCardBindPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (presenter.isViewAttached()) {
            presenter.getView().binding();
        }
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (presenter.isViewAttached()) {
            presenter.getView().bindSuccess();
        }
    }

    @Override
    public void onFail(int errCode, int tag, String errMsg) {
        super.onFail(errCode, tag, errMsg);
        if (presenter.isViewAttached()) {
            presenter.getView().bindFail(errMsg);
        }
    }
}
