/*
 * Base presenter for a coupon list: attach binds the view and then passes the saved state and
 * intent to initData, while loading, the refreshing state and state saving stay abstract.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.ACouponListVInterface;

public abstract class CouponListPresenter extends MvpBasePresenter<ACouponListVInterface> {
    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract Bundle saveState(Bundle outState);

    public abstract void setRefreshing(boolean isRefreshing);

    public abstract void loadData();

    public void attach(ACouponListVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
    }
}
