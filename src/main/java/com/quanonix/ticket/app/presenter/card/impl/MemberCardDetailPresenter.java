/*
 * Shows one member card's details and opens the screens related to it. The card arrives through
 * saved state or the intent in initData, is pushed to the view by showMemberCardInfo, and is
 * passed on in a Bundle under "memberCard" to the password, recharge, record and coupon screens.
 * refresh reloads the card through getMemberCard with MemberCardLoadCallback. unbindCard sends an
 * unbind request handled by UnBindCallback. Both fetch the service themselves when it is still
 * null.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class MemberCardDetailPresenter extends com.quanonix.ticket.app.presenter.base.MemberCardDetailPresenter {
    
    private ResultCallback<MemberCardMo> loadCallback;
    /**
     * Null when neither state nor intent carried a card. In that case the password, recharge and
     * record methods do nothing.
     */
    MemberCardVo memberCard;
    private ResultCallback<BaseMo> unbindCallback;
    private MemberCardService memberCardService;
    /**
     * Used for both getMemberCard and unbindCard, so one cancel in detachView covers both.
     */
    private int requestTag = hashCode();
    
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        if (savedInstanceState!=null) {
            // On restore, a card this instance already holds is kept rather than replaced by the
            // saved copy.
            if (memberCard==null) {
                memberCard = (MemberCardVo) savedInstanceState.get("memberCard");
            }
        } else if (intent!=null) {
            memberCard = (MemberCardVo) intent.getSerializableExtra("memberCard");
        }
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        showMemberCardInfo();
        initCallbacks();
    }
    
    /**
     * Needs an attached view and a card. The description getter feeds two of the arguments.
     * getChargeFlg and getStatus must be non-null, because their values are lower-cased before
     * they are sent.
     */
    final void showMemberCardInfo() {
        if (isViewAttached()&&memberCard!=null) {
            getView().receiveBaseMemberCardInfo(
                    memberCard.getDecription(),
                    memberCard.getCardCinemaName(),
                    memberCard.getCardUserName(),
                    memberCard.getMobile(),
                    memberCard.getBirthday(),
                    memberCard.getIdCard(),
                    memberCard.getChargeFlg().toLowerCase(),
                    memberCard.getStatus().toLowerCase(),
                    memberCard.getDecription(),
                    memberCard.getValidate(),
                    memberCard.getShowBalance(),
                    memberCard.getConsumeIntegral(),
                    MemberCardRules.getInstance().getPayTypeCodeByCard(memberCard));
            // Recharge is marked unavailable when the can-charge flag is "N" or the grade type is
            // "T". Any other values leave the view unchanged.
            if ("N".equals(memberCard.getCanChargeFlg()) || "T".equals(memberCard.getGradeType())) {
                getView().showCantRecharge();
            }
        }
    }
    
    private void initCallbacks() {
        unbindCallback = new UnBindCallback(this);
        loadCallback = new MemberCardLoadCallback(this);
    }

    @Override
    public void gotoChangePassword() {
        if (isViewAttached()) {
            if (memberCard!=null) {
                Bundle params = new Bundle();
                params.putSerializable("memberCard", memberCard);
                getView().gotoChangeMemberCardPassword(params);
            }
        }
    }

    @Override
    public void gotoRecharge() {
        if (isViewAttached()) {
            if (memberCard!=null) {
                Bundle params = new Bundle();
                params.putSerializable("memberCard", memberCard);
                getView().gotoMemberCardRecharge(params);
            }
        }
    }

    @Override
    public void gotoRecords() {
        if (isViewAttached()) {
            if (memberCard!=null) {
                Bundle params = new Bundle();
                params.putSerializable("memberCard", memberCard);
                getView().gotoMemberCardRecord(params);
            }
        }
    }

    /**
     * Starts unbinding through unbindCard with unbindCallback. The card must not be null here.
     */
    @Override
    public void unbindCard() {
        // The service is looked up again if it is null, so this works even before initData has
        // run.
        if (memberCardService==null) {
            memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                    MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        }
        memberCardService.unbindCard(requestTag, memberCard.getCardCinemaLinkId(),
                memberCard.getCardNumber(), memberCard.getPassword(),
                unbindCallback);
    }
    
    /**
     * The card is saved, so after a restore initData reads it from the state; the intent is read
     * only when the state is null.
     */
    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("memberCard", memberCard);
        return outState;
    }
    
    @Override
    public void refresh() {
        if (memberCardService==null) {
            memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                    MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        }
        // Without a card nothing is requested.
        if (memberCard!=null) {
            memberCardService.getMemberCard(requestTag, memberCard.getCardCinemaLinkId(),
                    memberCard.getCardNumber(), memberCard.getPassword(), loadCallback);    
        }
    }

    @Override
    public void gotoCouponList() {
        if (isViewAttached()) {
            // Unlike the other navigation methods, this one has no card check, so the Bundle may
            // carry null under "memberCard".
            Bundle params = new Bundle();
            params.putSerializable("memberCard", memberCard);
            getView().gotoCouponList(params);
        }
    }
    
    @Override
    public void detachView(boolean isClear) {
        super.detachView(isClear);
        // Drops any pending load or unbind that was sent with requestTag.
        memberCardService.cancel(requestTag);
    }
}
