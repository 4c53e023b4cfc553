/*
 * Listens to the PayManager payment that MemberCardConfirmOrderPresenter.pay starts for an order
 * left unpaid. On success it copies that order's id into the presenter and starts the order-status
 * query; a failure goes to the view's payFail. It needs applyPayMo to be set, which holds whenever
 * pay() takes this path.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.common.pay.PayListener;

class PayCallback implements PayListener {
    
    final MemberCardConfirmOrderPresenter presenter;
    
    PayCallback(MemberCardConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onPayStart() {
        // A starting payment puts the view into its applying state.
        if (presenter.isViewAttached()) {
            presenter.getView().applyingMemberCard();
        }
    }

    @Override
    public void onSuccess() {
        // The id is copied from applyPayMo because queryOrderStatus reads orderId.
        presenter.orderId = presenter.applyPayMo.orderId;
        if (presenter.isViewAttached()) {
            presenter.queryOrderStatus();
        }
    }

    @Override
    public void onFailure(int code, int tag, String msg) {
        if (presenter.isViewAttached()) {
            presenter.getView().payFail(msg);
        }
    }
}
