/*
 * Handles the order-status query sent by queryOrderStatus, the last step after an apply or a
 * retried payment. Only a status of exactly "success" shows the tip message. Any other status, or
 * a failed request, goes to qryApplyMemberCardFail, and its second argument tells these two cases
 * apart.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class QryApplyCallback extends DefaultCallback<GetCardOrderMo> {
    
    final MemberCardConfirmOrderPresenter presenter;
    
    QryApplyCallback(MemberCardConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (presenter.isViewAttached()) {
            presenter.getView().qryApplyMemberCarding();
        }
    }
    
    @Override
    public void onSuccess(GetCardOrderMo result) {
        super.onSuccess(result);
        if (presenter.isViewAttached()) {
            // The comparison is case-sensitive and null-safe, so "Success" or a null status both
            // count as failure.
            if ("success".equals(result.orderStatus)) {
                presenter.getView().applyMemberCardMessageSuccess(result.tipMessage);
            } else {
                // true means the query itself succeeded and the first argument is the order
                // status, not an error message.
                presenter.getView().qryApplyMemberCardFail(result.orderStatus, true);
            }
        }
    }
    
    @Override
    public void onFail(int errCode, int tag, String errMsg) {
        super.onFail(errCode, tag, errMsg);
        if (presenter.isViewAttached()) {
            // false marks a failed request, with errMsg as the first argument.
            presenter.getView().qryApplyMemberCardFail(errMsg, false);
        }
    }
}
