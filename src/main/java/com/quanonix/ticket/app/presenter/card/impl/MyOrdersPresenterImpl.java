package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MyOrdersPresenter;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.service.UserOrderService;

import java.util.List;

/**
 * My orders: the paid list (tab 0) and the unpaid list (tab 1), each loaded when its tab shows.
 */
public class MyOrdersPresenterImpl extends MyOrdersPresenter {
    /**
     * Filled by OrderListCallback, even while the view is detached; null until the tab has loaded.
     */
    List<OrderVo> paidOrders;
    List<OrderVo> unpaidOrders;
    private UserOrderService orderService;
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        orderService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName());
    }

    @Override
    public Bundle saveState(Bundle outState) {
        // Nothing is saved, so both lists load again after recreation.
        return outState;
    }

    /**
     * Loads the paid orders; a tab switch may show the cached list, a refresh asks the backend.
     */
    @Override
    public void setRefreshing(boolean useCache) {
        // Each call makes a fresh callback with paid set to true.
        orderService.getPaidOrders(requestTag, useCache, new OrderListCallback(this, true));
    }

    /**
     * Loads the unpaid orders.
     */
    @Override
    public void setLoadMore(boolean isLoadMore) {
        orderService.getUnpaidOrders(requestTag, new OrderListCallback(this, false));
    }

    /**
     * The backend answers whole lists, so there is no further page to ask for.
     */
    @Override
    public void setHasMore(boolean hasMore) {
    }

    @Override
    public void loadMore() {
    }

    /**
     * Shows the no-orders panel when told the list is empty.
     */
    @Override
    public void setEmpty(boolean isEmpty) {
        if (isEmpty && isViewAttached()) {
            getView().noOrders();
        }
    }

    /**
     * Drops the answers still pending before the lists load again.
     */
    @Override
    public void showError() {
        // Cancels every pending request under this tag, for both lists.
        orderService.cancel(requestTag);
    }

    /**
     * An unpaid order is paid from its detail screen.
     */
    @Override
    public void selectOrder(OrderVo order) {
        if (isViewAttached() && order != null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", order.getOrderId());
            bundle.putString("orderType", order.getOrderType());
            // No should_back_to_main is passed, so back from the detail returns to these lists.
            getView().gotoOrderDetail(bundle);
        }
    }

    @Override
    public void refresh() {
        if (isViewAttached()) {
            // refresh leaves for the main screen rather than reloading.
            getView().goBackToMain();
        }
    }

    /**
     * @return the order at the position of the paid (tab 0) or unpaid (tab 1) list, or null
     */
    @Override
    public OrderVo loadOrders(int tab, int position) {
        List<OrderVo> orders = tab == 0 ? paidOrders : unpaidOrders;
        // An unloaded list or an out-of-range position gives null, never an exception.
        return orders != null && position >= 0 && position < orders.size() ? orders.get(position) : null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        orderService.cancel(requestTag);
    }
}
