/*
 * Base presenter for the user's order list with refresh, paging, empty and error states. attach
 * only binds the view and runs initData; refreshing and loading are left to callers.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrdersVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;

public abstract class MyOrdersPresenter extends MvpBasePresenter<AMyOrdersVInterface> {
    public abstract Bundle saveState(Bundle outState);

    public abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void setRefreshing(boolean isRefreshing);

    public abstract void setLoadMore(boolean isLoadMore);

    public abstract void setHasMore(boolean hasMore);

    public abstract void setEmpty(boolean isEmpty);

    public abstract void selectOrder(OrderVo order);

    public abstract void refresh();

    /**
     * Takes a page number and a page size; how pages are numbered is up to the implementation.
     */
    public abstract OrderVo loadOrders(final int currentPage, final int pageSize);

    public abstract void loadMore();

    public abstract void showError();

    public void attach(AMyOrdersVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
    }
}
