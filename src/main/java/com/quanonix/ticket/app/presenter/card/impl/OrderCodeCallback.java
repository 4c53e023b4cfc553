/*
 * Receives the order request made by ShowOrderCodePresenter.refreshCode. Only a successful,
 * non-empty result has an effect: it is wrapped in an OrderVo, kept on the presenter's
 * package-private orderCodeVo and shown by the view. Cached results and failures leave the screen
 * unchanged.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class OrderCodeCallback implements ResultCallback<OrderMo> {
    final ShowOrderCodePresenter presenter;

    OrderCodeCallback(ShowOrderCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if(presenter.isViewAttached()){
        }
    }

    @Override
    public void onHitCache(boolean isSuccessful, OrderMo result) {

    }

    @Override
    public void onSuccess(OrderMo result) {
        if (!presenter.isViewAttached()) {
            return;
        }
        if (!AppUtil.getInstance().isEmpty2(result)) {
            // Stored on the presenter as well as shown, so the presenter holds the latest code.
            presenter.orderCodeVo = new OrderVo(result);
            presenter.getView().showOrderCode(presenter.orderCodeVo);
        }
    }

    @Override
    public void onFail(int exception, int msgCode, String msgInfo) {
        if (!presenter.isViewAttached()) {
            return;
        }
    }

}
