/*
 * Delivers one order-list request's outcome to MyOrdersPresenterImpl; the paid flag picks which
 * list field is stored and which view methods run. Cached answers take the same path as fresh
 * ones, and view calls happen only while the view is attached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.OrderListVo;
import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

/**
 * Hands the paid or the unpaid order list to MyOrdersPresenterImpl's view.
 */
class OrderListCallback extends DefaultCallback<OrderListMo> {
    final MyOrdersPresenterImpl presenter;
    final boolean paid;

    OrderListCallback(MyOrdersPresenterImpl presenter, boolean paid) {
        this.presenter = presenter;
        this.paid = paid;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            if (paid) {
                presenter.getView().loadingPaidOrders();
            } else {
                presenter.getView().loadingUnpaidOrders();
            }
        }
    }

    @Override
    public void onHitCache(boolean hasCache, OrderListMo orderList) {
        // Without a cached copy this does nothing.
        if (hasCache) {
            onSuccess(orderList);
        }
    }

    @Override
    public void onSuccess(OrderListMo orderList) {
        OrderListVo orders = new OrderListVo(orderList);
        // Stored before the attached check, so loadOrders can index it even if the view was
        // detached when the answer came.
        if (paid) {
            presenter.paidOrders = orders.orderVos;
        } else {
            presenter.unpaidOrders = orders.orderVos;
        }
        if (presenter.isViewAttached()) {
            // Only a null list shows the no-orders panel; an empty but non-null list still goes to
            // the receive method.
            if (orders.orderVos == null) {
                presenter.setEmpty(true);
            } else if (paid) {
                presenter.getView().receivePaidOrders(orders.orderVos);
            } else {
                presenter.getView().receiveUnpaidOrders(orders.orderVos);
            }
        }
    }

    @Override
    public void onFail(int retryFlag, int code, String message) {
        if (presenter.isViewAttached()) {
            presenter.getView().loadMyOrdersfail(message);
        }
    }
}
