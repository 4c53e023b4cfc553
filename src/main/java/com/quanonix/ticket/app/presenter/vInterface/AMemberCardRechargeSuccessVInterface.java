/*
 * Mosby view contract for a recharge result page. It shows the result query in progress, a failure
 * message with a toast flag, and the updated MemberCardVo on success.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

/**
 * @Description: 会员卡
 */
public interface AMemberCardRechargeSuccessVInterface extends MvpView {
    /**
     * 请求交易结果
     */
    void qryRecharging();

    void qryRechargeFail(String msg, boolean needToast);

    void receiveRechargeSuccessMessage(MemberCardVo memberCard);

    Activity getContext();
}
