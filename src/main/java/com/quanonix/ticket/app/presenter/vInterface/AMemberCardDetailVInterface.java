/*
 * Mosby view contract for a member card's detail page. It receives the card's fields in one call
 * and navigates with Bundles to recharge, password change, records and coupons. It also reports
 * unbinding progress and outcome.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AMemberCardDetailVInterface extends MvpView {

    /**
     * All card values arrive as Strings, including score, money and amounts, while validStatus is
     * the only int. The final modifiers on some parameters do not bind implementers.
     */
    void receiveBaseMemberCardInfo(final String cinemaId,
                                   final String memberCardId,
                                   final String activityName,
                                   String memberName,
                                   String memberCardNumber,
                                   String memberCardPhone,
                                   String memberCardIdentityCard,
                                   String memberCardScore,
                                   String memberCardMoney,
                                   String limitNumber, String amount, String validDateStr, int validStatus);

    void loadingMemberCard();

    void loadMemberCardFail(String msg);

    void gotoMemberCardRecharge(final Bundle bundle);

    void gotoChangeMemberCardPassword(final Bundle bundle);

    void gotoMemberCardRecord(final Bundle bundle);

    void gotoCouponList(Bundle bundle);

    void unBinding();

    void unBindSuccess();

    void unBindFail(String msg);

    Activity getContext();

    void showCantRecharge();
}
