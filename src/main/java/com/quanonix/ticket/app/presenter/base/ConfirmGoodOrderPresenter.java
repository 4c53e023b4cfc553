package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmGoodOrderVInterface;

import java.util.Map;

/**
 * Base for the goods order confirmation screen; attach binds the view and then runs initData.
 */
public abstract class ConfirmGoodOrderPresenter extends MvpBasePresenter<AConfirmGoodOrderVInterface> {

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void bindModel(String flowName);

    public abstract void onItemClick(int position);

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void onItemSelected(int position);

    public abstract Bundle saveState(Bundle outState);

    public abstract void submitOrder();

    public abstract Map<String, Object> buildParams();

    public abstract void showError();


    public abstract void refresh();

    public abstract void loadPrice();

    public abstract void selectCoupon();

    public abstract void onRemarkChanged(String text);

    public abstract void showPrice();

    /**
     * The view is bound before initData, so initData may already call it.
     */
    public void attach(AConfirmGoodOrderVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
    }

    public abstract void showEmpty();

    public abstract void selectPayWay();



    /**
     * These constants are map keys, presumably for the buildParams result; renaming one changes
     * the keys sent.
     */
    public static final String TOTAL_PRICE = "totalPrice";
    public static final String POINT_DISCOUNT = "pointDiscount";
    public static final String TYPE = "type";
    public static final String CONSUME_TIMES = "consumeTimes";
}
