package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MemberCardRechargeSuccessPresenter;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

/**
 * The result of a paid recharge ("memberCard" with its recharge amount, "orderId"): asks the
 * backend for the order's state, and once it is "success" shows the card with its new balance.
 */
public class MemberCardRechargeSuccessPresenterImpl extends MemberCardRechargeSuccessPresenter {

    private MemberCardVo memberCard;
    private String orderId;
    private MemberCardService memberCardService;
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        Bundle extras = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (extras != null) {
            memberCard = (MemberCardVo) extras.getSerializable("memberCard");
            orderId = extras.getString("orderId");
        }
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("memberCard", memberCard);
        outState.putString("orderId", orderId);
        return outState;
    }

    @Override
    public void loadData() {
        if (memberCard == null) {
            return;
        }
        memberCardService.getCardOrder(requestTag, memberCard.getCardCinemaLinkId(), orderId,
                new DefaultCallback<GetCardOrderMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().qryRecharging();
                        }
                    }

                    @Override
                    public void onSuccess(GetCardOrderMo result) {
                        if ("success".equals(result.orderStatus)) {
                            loadCard();
                        } else if (isViewAttached()) {
                            getView().qryRechargeFail(result.orderStatus, true);
                        }
                    }

                    @Override
                    public void onFail(int errorLevel, int errorCode, String message) {
                        if (isViewAttached()) {
                            getView().qryRechargeFail(message, false);
                        }
                    }
                });
    }

    private void loadCard() {
        memberCardService.getMemberCard(requestTag, memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(),
                memberCard.getPassword(), new DefaultCallback<MemberCardMo>() {
                    @Override
                    public void onSuccess(MemberCardMo result) {
                        MemberCardVo card = new MemberCardVo(result);
                        card.setPassword(memberCard.getPassword());
                        card.setRechargeMoney(memberCard.getRechargeMoney());
                        showCard(card);
                    }

                    @Override
                    public void onFail(int errorLevel, int errorCode, String message) {
                        if (isViewAttached()) {
                            getView().qryRechargeFail(message, false);
                        }
                    }
                });
    }

    @Override
    protected void showCard(MemberCardVo card) {
        memberCard = card;
        if (isViewAttached()) {
            getView().receiveRechargeSuccessMessage(card);
        }
    }

    @Override
    public void a(boolean retainInstance) {
        super.a(retainInstance);
        memberCardService.cancel(requestTag);
    }
}
