/*
 * Shows the outcome of a recharge for the card and order id handed over by the recharge screen.
 * loadData asks for the order's state; a "success" state leads to loadCard, which rereads the card
 * and passes it to showCard, while any other state or a failed request goes to qryRechargeFail.
 * All requests share one tag, which detachView cancels.
 */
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
 * Recharge result: asks for the recharge order's state and, once it succeeded, shows the card
 * with its new balance.
 */
public class MemberCardRechargeSuccessPresenterImpl extends MemberCardRechargeSuccessPresenter {
    MemberCardVo memberCard;
    private String orderId;
    private MemberCardService memberCardService;
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        // Saved state wins over the intent extras; both carry the card and order id under the same
        // keys, so either fills the same fields.
        Bundle args = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (args != null) {
            memberCard = (MemberCardVo) args.getSerializable("memberCard");
            orderId = args.getString("orderId");
        }
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("memberCard", memberCard);
        outState.putString("orderId", orderId);
        return outState;
    }

    /**
     * Asks for the recharge order's state; the retry after a failure comes here too.
     */
    @Override
    public void loadData() {
        if (memberCard == null) {
            return;
        }
        memberCardService.getCardOrder(requestTag, memberCard.getCardCinemaLinkId(), orderId, new DefaultCallback<GetCardOrderMo>() {
            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().qryRecharging();
                }
            }

            @Override
            public void onSuccess(GetCardOrderMo result) {
                if (!isViewAttached()) {
                    return;
                }
                // Compared from the literal side, so a null state counts as not succeeded; the
                // true flag marks an answered state, the false one in onFail a failed request.
                if ("success".equals(result.orderStatus)) {
                    loadCard();
                } else {
                    getView().qryRechargeFail(result.orderStatus, true);
                }
            }

            @Override
            public void onFail(int retryFlag, int code, String message) {
                if (isViewAttached()) {
                    getView().qryRechargeFail(message, false);
                }
            }
        });
    }

    /**
     * Reads the card again for its new balance; if that fails the card is shown as it was.
     */
    private void loadCard() {
        // An empty password is sent as null, so the request carries no password rather than an
        // empty one.
        String password = memberCard.getPassword() == null || memberCard.getPassword().isEmpty() ? null : memberCard.getPassword();
        memberCardService.getMemberCard(requestTag, memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(), password,
                new DefaultCallback<MemberCardMo>() {
                    @Override
                    public void onSuccess(MemberCardMo result) {
                        if (result != null) {
                            MemberCardVo card = new MemberCardVo(result);
                            // The answered card lacks the password and the recharge amount, so
                            // both are copied from the old card before it is replaced.
                            card.setPassword(memberCard.getPassword());
                            card.setRechargeMoney(memberCard.getRechargeMoney());
                            memberCard = card;
                        }
                        // Called for a null answer and in onFail too, so the result screen gets a
                        // card in every case, the new one or the one from before.
                        showCard(memberCard);
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        showCard(memberCard);
                    }
                });
    }

    @Override
    protected void showCard(MemberCardVo card) {
        if (isViewAttached()) {
            getView().receiveRechargeSuccessMessage(card);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        memberCardService.cancel(requestTag);
    }
}
