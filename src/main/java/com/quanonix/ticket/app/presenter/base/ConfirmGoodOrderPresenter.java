/*
 * Base presenter for confirming a goods order: choosing a privilege and a pay tool, editing the
 * phone number, paying by card password and submitting the order. attach binds the view before
 * running initData with the saved state and intent, so initData already sees the attached view.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmGoodOrderVInterface;

import java.util.Map;

public abstract class ConfirmGoodOrderPresenter extends MvpBasePresenter<AConfirmGoodOrderVInterface> {

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void updatePhoneNum(String phone);

    public abstract void selectTempPrivilege(int position);

    public abstract void gotoEditPhoneNum();

    public abstract void back();

    public abstract void selectPayToolAt(int position);

    public abstract Bundle saveState(Bundle outState);

    public abstract void submitOrder();

    /**
     * Returns the parameters as a string-keyed map whose values may be of any type.
     */
    public abstract Map<String, Object> buildParams();

    public abstract void showPrivilegeSelector();


    public abstract void gotoBindCard();

    public abstract void gotoRecharge();

    public abstract void refreshPayState();

    public abstract void payWithCardPassword(String password);

    public abstract void showPayToolSelector();

    public void attach(AConfirmGoodOrderVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
    }

    public abstract void confirmPrivilege();

    public abstract void loadPayInfo();



    /**
     * Public string keys shared with subclasses, for example as entry names in the map buildParams
     * returns.
     */
    public static final String TOTAL_PRICE = "totalPrice";
    public static final String POINT_DISCOUNT = "pointDiscount";
    public static final String TYPE = "type";
    public static final String CONSUME_TIMES = "consumeTimes";
}
