/*
 * Handles the ticket order request for ConfirmOrderPresenter by first showing the pay loading
 * dialog. On success it either keeps an unpaid order result on the presenter or moves to the order
 * success page. On failure it reports the error and in some cases retries payment, and all effects
 * are skipped when the view is detached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class OrderResultCallback extends DefaultCallback<OrderResultMo> {
    final ConfirmOrderPresenter presenter;

    OrderResultCallback(ConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showPayLoadingDialog();
        }
    }

    @Override
    public void onSuccess(OrderResultMo orderResultMo) {
        super.onSuccess(orderResultMo);
        if (this.presenter.isViewAttached()) {
            // The card's pass flag is set before the paid/unpaid branch, so it holds for both
            // outcomes.
            if (this.presenter.selectedPrivilege.getCardInfo() != null) {
                this.presenter.selectedPrivilege.getCardInfo().setPassIsUnExpired(true);
            }
            if (orderResultMo.orderSuccessNotPayYet) {
                this.presenter.orderResult = orderResultMo;
                this.presenter.getView().cancelLoading();
                return;
            }
            this.presenter.gotoOrderSuccess(orderResultMo.orderId);
        }
    }

    @Override
    public void onFail(int component, int errorCode, String errorMsg) {
        if (this.presenter.isViewAttached()) {
            if (component == -200) {
                // the message holds two parts separated by '|'
                String[] s = errorMsg.split("\\|");
                if (s.length > 1) {
                    this.presenter.getView().payFail(s[1]);
                } else {
                    this.presenter.getView().payFail(null);
                }
                if (s.length > 0) {
                    this.presenter.gotoOrderDetail(s[0]);
                }
            } else {
                // For these two error codes on an "A" grade card, the remembered pass is cleared
                // and payByType runs again; the order failure message is shown in every case of
                // this branch.
                if ((errorCode == 2260 || errorCode == 2206) && this.presenter.selectedPrivilege.getCardInfo() != null && "A".equals(this.presenter.selectedPrivilege.getCardInfo().getGradeType())) {
                    this.presenter.selectedPrivilege.getCardInfo().setPassIsUnExpired(false);
                    this.presenter.selectedPrivilege.getCardInfo().setRememberPass(false);
                    this.presenter.payByType();
                }
                this.presenter.getView().createTicketOrderFail(errorMsg);
            }
        }
    }
}
