/*
 * Declares what the order confirmation screen's presenter must do, with an AConfirmOrderVInterface
 * view attached through Mosby's MvpBasePresenter. attachView attaches the view first and only then
 * calls initArguments, handing it both the saved bundle and the intent. An implementation can
 * therefore already reach the view while it reads its arguments. The other members are abstract
 * hooks the screen calls. They cover its lifecycle, pay info requests, privilege, coupon and pay
 * tool choices, the password, navigation and the phone number. detachView only passes on to the
 * base class.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;

import java.util.Map;

/**
 * Base for confirming a ticket order: privileges, coupons, pay tools and the phone number.
 * Attaching reads the order from the saved state or the intent.
 */
public abstract class BasePresenter extends MvpBasePresenter<AConfirmOrderVInterface> {

    public void attachView(AConfirmOrderVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        // The order matters: initArguments runs after the view is attached, so an implementation
        // may call getView() from it.
        super.attachView(vInterface);
        initArguments(savedInstanceState, intent);
    }

    /**
     * Both sources are passed as they are, and the implementation decides which one wins.
     */
    protected abstract void initArguments(Bundle savedInstanceState, Intent intent);

    public abstract Bundle saveState(Bundle outState);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void requestPayInfo(boolean showProgress);

    public abstract void showPrivilegeSelector();

    public abstract void onPrivilegeSelected(int privilegeIndex);

    /**
     * Applies the privilege chosen in the selector.
     */
    public abstract void cancelPrivilege();

    public abstract void applyCoupon(String couponCode);

    public abstract void showCouponSelector();

    public abstract void toggleCoupon(int couponIndex);

    public abstract void confirmCoupons();

    public abstract void resetCouponSelection();

    public abstract void updateCouponsFromIntent(Intent intent);

    public abstract void gotoScan();

    public abstract void showPayToolSelector();

    public abstract void selectPayTool(int payToolIndex);

    public abstract void confirmPayTool();

    public abstract Map<String, Object> getPayExtras();

    public abstract void savePassword(String pass);

    public abstract void gotoMemberCardRecharge();

    public abstract void gotoBindCard();

    public abstract void gotoEditPhoneNum();

    public abstract void updatePhoneNum(String phoneNum);

    public abstract void showOrderDetail();

    public abstract void gotoSelectSeat();

    public abstract void onBack();

    public abstract boolean isShouldRefresh();

    /**
     * Detaches the view; an implementation also cancels its requests here.
     */
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }
}
