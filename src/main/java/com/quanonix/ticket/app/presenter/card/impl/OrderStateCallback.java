/*
 * Reports one order-state query to PaySuccessPresenterImpl's view: loading before the request, the
 * order's status through showOrderState on success, or the failure message. Every step first
 * checks that the view is still attached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

/**
 * Shows the state of the order that PaySuccessPresenterImpl asked for.
 */
class OrderStateCallback extends DefaultCallback<OrderMo> {
    final PaySuccessPresenterImpl presenter;

    OrderStateCallback(PaySuccessPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading(presenter.orderType);
        }
    }

    @Override
    public void onSuccess(OrderMo order) {
        if (presenter.isViewAttached()) {
            // A null order passes a null status, which showOrderState treats as a failure.
            presenter.showOrderState(order == null ? null : order.orderStatus);
        }
    }

    @Override
    public void onFail(int retryFlag, int code, String message) {
        if (presenter.isViewAttached()) {
            presenter.getView().fail(message);
        }
    }
}
