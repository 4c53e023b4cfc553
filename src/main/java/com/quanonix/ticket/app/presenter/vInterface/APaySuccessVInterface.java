/*
 * Mosby view contract for the payment result page. It covers loading, failure, pending and
 * full-success states with messages, plus going back or going to the order detail with a Bundle.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface APaySuccessVInterface extends MvpView {
    void backToMain();

    void justBack();

    void loadingPayResult();

    void loadingPayResultFail();

    void gotoOrderDetail(Bundle bundle);

    void fail(String msg);

    void pending(String msg);

    void allsuccess(String msg);

    void showLoading(String dialogExtraMsg);
}
