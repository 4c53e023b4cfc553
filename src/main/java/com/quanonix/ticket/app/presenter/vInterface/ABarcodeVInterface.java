/*
 * Mosby view contract of void callbacks for coupon-code states, ending in loadingSuccess, which
 * carries the code string and an isInput flag.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ABarcodeVInterface extends MvpView {

    void hasCouponCode();

    void loadingCouponCode();

    void couponIsEmpty();

    void getCouponFail(String errorMsg);

    void illegalValue();

    void loadingSuccess(String barCode, boolean isInput);

    void back(Bundle bundle);
}
