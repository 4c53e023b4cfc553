/*
 * Declares the member-card calls: binding and unbinding cards, reading card grades, pre-made card
 * details, a member's cards, one card, its info and its records, recharging, applying for a card,
 * reading a card order and changing a card password. Each takes an int mode and reports through a
 * ResultCallback. rechargeCard and applyMemberCard also take an Android Activity, and reset takes
 * no arguments and returns nothing.
 */
package com.quanonix.ticket.biz.service;

import android.app.Activity;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardInfoMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.biz.requestMo.MemberCardBindRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

public abstract class MemberCardService extends ShawshankService {

    /**
     * The bind result arrives as a plain String rather than as a model object.
     */
    public abstract void bindCard(final int mode,
            final MemberCardBindRequestMo memberCardBindRequestMo,
            final ResultCallback<String> resultCallback);

    public abstract void getCardGrades(final int mode, final String cityId,
            final ResultCallback<List<MemberCardGradeMo>> resultCallback);

    public abstract void getPreFabricatedCardDetail(final int mode, final String cardNo,
            final String cityId,
            final ResultCallback<MemberCardPreFabricatedDetailMo> resultCallback);

    /**
     * Unbinds the card from the account.
     */
    public abstract void unbindCard(final int mode, final String cardNo, final String cardCode,
            final String extendCode, final ResultCallback<BaseMo> resultCallback);

    /**
     * Like applyMemberCard, this call needs an Activity, passed before mode. The amount travels as
     * a String and isWaitResult as an int rather than a boolean.
     */
    public abstract void rechargeCard(final Activity activity, final int mode,
            final String cardNo, final String amount, final String payPwd,
            final String memberCode, final int isWaitResult,
            final ResultCallback<MemberCardRechargeMo> resultCallback);

    /**
     * Takes seventeen values before the callback, most of them Strings in a fixed order, so
     * swapping two neighbouring String arguments such as name and identifyCode still compiles.
     * Here amount is a nullable Integer, unlike the String amount of rechargeCard.
     */
    public abstract void applyMemberCard(final Activity activity, final int mode,
            final String cardNo,
            final String mobile, final String name, final String identifyCode, final String birthday,
            final String gender, final String email, final String address, final Integer amount,
            final String payPwd, final String requestId, final String memberCode,
            final String payChannelId, final String cityId, final String gradeId,
            final ResultCallback<MemberCardApplyPayMo> resultCallback);

    public abstract void getMemberCards(final int mode, final String memberCode,
            final ResultCallback<List<MemberCardMo>> resultCallback);

    public abstract void getCardOrder(final int mode, final String cardOrderId, final String cityId,
            final ResultCallback<GetCardOrderMo> resultCallback);

    /**
     * Identifies the card by both cardNo and cardCode, the same pair that getCardInfo and
     * getCardRecords take.
     */
    public abstract void getMemberCard(final int mode, final String cardNo, final String cardCode,
            final String memberCode, final ResultCallback<MemberCardMo> resultCallback);

    public abstract void getCardInfo(final int mode, final String cardNo, final String cardCode,
            final ResultCallback<MemberCardInfoMo> resultCallback);

    public abstract void getCardRecords(final int mode, final String cardNo, final String cardCode,
            final String isSale,
            final ResultCallback<List<MemberCardRecordMo>> resultCallback);

    /**
     * Changes the card's password; the backend refuses a wrong old one.
     */
    public abstract void modifyPassword(final int mode, final String cardCinemaLinkId, final String cardNumber,
            final String oldPassword, final String newPassword, final ResultCallback<BaseMo> resultCallback);

    public abstract void reset();




}
