/*
 * Handles the result of the apply request that MemberCardConfirmOrderPresenter.pay sends, and
 * writes the outcome into the presenter's package-visible fields and view. On success it either
 * keeps an unpaid order for a later payment retry, or records the order id and starts the
 * order-status query. On failure it reports to the view and treats pay errors separately.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class ApplyMemberCardCallback extends DefaultCallback<MemberCardApplyPayMo> {
    
    final MemberCardConfirmOrderPresenter presenter;
    
    ApplyMemberCardCallback(MemberCardConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (presenter.isViewAttached()) {
            presenter.getView().applyingMemberCard();
        }
    }
    
    @Override
    public void onSuccess(MemberCardApplyPayMo result) {
        super.onSuccess(result);
        // The unpaid order is kept in applyPayMo so that the next pay() call pays this order
        // through PayManager instead of applying again.
        if (result.orderSuccessNotPayYet) {
            presenter.applyPayMo = result;
        } else {
            // orderId must be set before queryOrderStatus runs, because that call reads it for
            // getCardOrder.
            presenter.orderId = result.orderId;
            if (presenter.isViewAttached()) {
                presenter.queryOrderStatus();
            }
        }
    }
    
    @Override
    public void onFail(int errCode, int tag, String errMsg) {
        super.onFail(errCode, tag, errMsg);
        if (presenter.isViewAttached()) {
            // pay failures carry their message after a '|'
            if (errCode == -200) {
                // Example: "A|B" splits into ["A","B"] and the view gets "B". A message with no
                // '|' gives one element, so null is passed.
                String[] subMsg = errMsg.split("\\|");
                if (subMsg.length > 1) {
                    presenter.getView().payFail(subMsg[1]);
                } else {
                    presenter.getView().payFail(null);
                }
            } else {
                // Any other error code passes the whole message to applyMemberCardFail.
                presenter.getView().applyMemberCardFail(errMsg);
            }
        }
    }
}
