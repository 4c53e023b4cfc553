/*
 * Mosby view contract for confirming a member-card purchase. It loads pay tools, fills the view
 * from card and applicant strings, and reports the apply request, its follow-up query, and payment
 * failures.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;

import java.util.List;

public interface AMemberCardConfirmOrderVInterface extends MvpView {

    void loadingPayTool();

    void loadingPayToolFail(String msg);

    void initPayMethods(List<PayToolVo> memberCardPayTool, int channelId);

    /**
     * Takes eight Strings. cinemaId is the only one not declared final, which makes no difference
     * to implementers.
     */
    void initViewData(String cinemaId,
                      final String memberCardInfoAdvId,
                      final String memberCardName,
                      final String yearsLimit,
                      final String amount,
                      final String mobile,
                      final String name,
                      final String idCard);


    Activity getActivity();

    void applyingMemberCard();

    void applyMemberCardFail(String result);

    void applyMemberCardMessageSuccess(String reqNo);

    void qryApplyMemberCarding();

    void qryApplyMemberCardFail(String msg, boolean needToast);

    void payFail(String msg);

    void noSelectPayMethod();

    void cancelLoading();
}
