/*
 * Mosby view contract for recharging a member card. It loads pay tools, reports invalid or missing
 * amounts and a missing pay method, and shows recharge progress, failure, and a success Bundle.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;

import java.util.List;

public interface AMemberCardRechargeVInterface extends MvpView {
    void loadingPayTool();

    void loadingPayToolFail(String msg);

    void inputBiggerThanMin();

    void rechargeMoneyIsEmpty();

    void selectPayMethodIsEmpty();

    void receivePaymenthod(List<PayToolVo> payTools, int paymentChannelId);

    void rechargeSuccess(final Bundle bundle);

    /**
     * The six receiveMinRecharge methods each take one String; the first names its parameter
     * carLimitAmount and the rest name it amount.
     */
    void receiveMinRecharge1(String carLimitAmount);

    void receiveMinRecharge2(String amount);

    void receiveMinRecharge3(String amount);

    void receiveMinRecharge4(String amount);

    void receiveMinRecharge5(String amount);

    void receiveMinRecharge6(String amount);

    void rechargeing();

    void rechargeFail(String msg);

    void payFail(String msg);

    void intputSmallerThanMax(String mCurBalance);

    void illegalMoney();

    void illegal();

    Activity getActivity();

    void cancelLoading();
}
