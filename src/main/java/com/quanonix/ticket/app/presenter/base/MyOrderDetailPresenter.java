package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrderDetailVInterface;

/**
 * Base for one order's detail: its codes, the countdown of an unpaid order, paying, cancelling and
 * refunding it.
 */
public abstract class MyOrderDetailPresenter extends MvpBasePresenter<AMyOrderDetailVInterface> {

    /**
     * This base attaches through initialize rather than an attachView override. The view is
     * attached before initData runs, so initData may use it.
     */
    public void initialize(AMyOrderDetailVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
    }

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract Bundle onSaveInstanceState(Bundle outState);

    /**
     * Loads the order again, since it may have been paid meanwhile.
     */
    public abstract void onResume();

    /**
     * A view that is gone is detached and the pending requests dropped.
     */
    public abstract void setAlive(boolean alive);

    public abstract void onBackClick();

    public abstract void onRefreshClick();

    public abstract void onBuyOrderClick();

    public abstract void onCancelOrderClick();

    public abstract void onCallCinemaPhone();

    public abstract void onGoodsDetailClick();

    public abstract void onShowCodeDetailClick();

    /**
     * The refund has been confirmed.
     */
    public abstract void onRightDialogClick();

    /**
     * The countdown of an unpaid order has run out.
     */
    public abstract void onTimerFinish();

    /**
     * The run-out notice has been read.
     */
    public abstract void onLeftDialogClick();
}
