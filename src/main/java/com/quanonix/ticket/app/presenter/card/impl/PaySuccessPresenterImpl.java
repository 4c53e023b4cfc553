package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.PaySuccessPresenter;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.service.UserOrderService;

/**
 * Pay result screen: asks the backend for the paid order's state and shows it as done, still
 * pending, or failed with a retry.
 */
public class PaySuccessPresenterImpl extends PaySuccessPresenter {
    String orderId;
    String orderType;
    private UserOrderService orderService;
    private int requestTag = hashCode();

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        orderService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName());
        // Saved state wins over the intent extras. With no saved state the intent must be
        // non-null.
        Bundle args = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (args != null) {
            // Strings are Serializable, so ids put with putString come back here as well as ones
            // saved by saveState.
            orderId = (String) args.getSerializable("orderId");
            orderType = (String) args.getSerializable("orderType");
        }
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("orderId", orderId);
        outState.putSerializable("orderType", orderType);
        return outState;
    }

    /**
     * Asks for the order's state; the retry of a failed query comes here too.
     */
    @Override
    public void loadData() {
        // Each query gets a fresh OrderStateCallback.
        orderService.getOrder(requestTag, orderId, orderType, new OrderStateCallback(this));
    }

    /**
     * Back and "back to main" both leave for the main screen.
     */
    @Override
    public void showLoading() {
        if (isViewAttached()) {
            getView().backToMain();
        }
    }

    /**
     * Opens the order's detail.
     */
    @Override
    public void hideLoading() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", orderType);
            getView().gotoOrderDetail(bundle);
        }
    }

    /**
     * A paid order whose tickets or goods are issued is a success; one still waiting is pending.
     */
    final void showOrderState(String orderStatus) {
        // Any status outside these two groups, null included, counts as a failure.
        if (OrderVo.STATUS_TICKET_SUCCESS.equals(orderStatus) || OrderVo.STATUS_GOODS_SUCCESS.equals(orderStatus)
                || OrderVo.STATUS_HAS_SHOWN.equals(orderStatus) || OrderVo.STATUS_GOODS_EXCHANGED.equals(orderStatus)) {
            getView().allsuccess(orderType);
        } else if (OrderVo.STATUS_WAIT_PAY.equals(orderStatus) || OrderVo.STATUS_WAIT_TICKET.equals(orderStatus)
                || OrderVo.STATUS_WAIT_GOODS.equals(orderStatus)) {
            getView().pending(orderType);
        } else {
            // No message is passed here, unlike a failed request, which passes the backend's
            // message.
            getView().fail(null);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        orderService.cancel(requestTag);
    }
}
