/*
 * Drives the recharge screen of one member card, which initData reads from saved state or the
 * intent. loadData lists the offered amounts, submitRecharge fetches the cinema's pay tools,
 * onItemClick and bindModel set the amount in fen, and onItemSelected picks a tool from the
 * fetched list. hideLoading validates that state and sends the recharge, whose success hands the
 * card and order id to the view. Every request carries the same tag, so detachView cancels all of
 * them on both services.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MemberCardRechargePresenter;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

import java.math.BigDecimal;
import java.util.List;

/**
 * Recharges a member card: one of five amounts (one to five times the card's least recharge) or
 * a typed amount in yuan, paid with a pay tool of the card's cinema.
 */
public class MemberCardRechargePresenterImpl extends MemberCardRechargePresenter {
    /**
     * The card being recharged; while it is null most actions do nothing or report it as illegal.
     */
    MemberCardVo memberCard;
    /**
     * The chosen amount in fen, or null when none is chosen.
     */
    private String amount;
    /**
     * Pay tools from the last successful pay-info load, indexed by the position onItemSelected
     * receives.
     */
    List<PayToolVo> payTools;
    private PayToolVo selectedPayTool;
    private MemberCardService memberCardService;
    private OrderService orderService;
    /**
     * One tag for every request this presenter starts, so a single cancel per service in
     * detachView drops them all.
     */
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(
                OrderService.class.getName(), OrderRemoteImpl.class.getName());
        // Saved state wins over the intent, so a restored screen keeps the card it had.
        if (savedInstanceState != null) {
            memberCard = (MemberCardVo) savedInstanceState.getSerializable("memberCard");
        } else if (intent != null) {
            memberCard = (MemberCardVo) intent.getSerializableExtra("memberCard");
        }
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("memberCard", memberCard);
        return outState;
    }

    /**
     * The card's least recharge in fen; a missing card gives 0 and a negative parsed value is
     * raised to 0.
     */
    private long leastAmount() {
        return memberCard == null ? 0 : Math.max(0, PriceFormatter.getInstance().parseIntOrDefault(memberCard.getMinInAmt()));
    }

    /**
     * Shows the five amounts to choose from and the least amount that can be typed.
     */
    @Override
    protected void loadData() {
        if (isViewAttached() && memberCard != null) {
            // With a least amount of 5000 the five choices are 5000, 10000, 15000, 20000 and
            // 25000, and the sixth call gets 5000 again.
            long least = leastAmount();
            getView().receiveMinRecharge1(String.valueOf(least));
            getView().receiveMinRecharge2(String.valueOf(least * 2));
            getView().receiveMinRecharge3(String.valueOf(least * 3));
            getView().receiveMinRecharge4(String.valueOf(least * 4));
            getView().receiveMinRecharge5(String.valueOf(least * 5));
            getView().receiveMinRecharge6(String.valueOf(least));
        }
    }

    /**
     * Loads the pay tools of the card's cinema; a failed load is retried from here too.
     */
    @Override
    public void submitRecharge() {
        if (memberCard == null) {
            return;
        }
        // Only the card's cinema link id is sent; the other request fields are left null.
        GetPayInfoRequestMo request = new GetPayInfoRequestMo(memberCard.getCardCinemaLinkId(), null, null, null, null, null, null);
        orderService.getPayInfo(requestTag, request, new DefaultCallback<PayInfoMo>() {
            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().loadingPayTool();
                }
            }

            @Override
            public void onSuccess(PayInfoMo result) {
                // The list is replaced and the old choice cleared, so a tool picked from an
                // earlier list cannot be sent; -1 is passed as the position to match the cleared
                // choice.
                payTools = new PayToolListVo(result.payTools).getListPayToolVo();
                selectedPayTool = null;
                if (isViewAttached()) {
                    getView().receivePaymenthod(payTools, -1);
                }
            }

            @Override
            public void onFail(int retryFlag, int code, String message) {
                if (isViewAttached()) {
                    getView().loadingPayToolFail(message);
                }
            }
        });
    }

    /**
     * One of the five amounts (1 to 5) is chosen.
     */
    @Override
    public void onItemClick(int position) {
        // Positions outside 1 to 5 leave the amount as it was; position 3 with a least amount of
        // 5000 sets "15000".
        if (position >= 1 && position <= 5) {
            amount = String.valueOf(leastAmount() * position);
        }
    }

    /**
     * An amount in yuan is typed; an empty text chooses none.
     */
    @Override
    public void bindModel(String typedAmount) {
        if (typedAmount == null || typedAmount.trim().isEmpty()) {
            amount = null;
            return;
        }
        try {
            // Yuan become fen by shifting the point two places: "12.5" gives "1250", while
            // "12.345" would need a fraction of a fen, so toBigIntegerExact throws.
            amount = new BigDecimal(typedAmount.trim()).movePointRight(2).toBigIntegerExact().toString();
        } catch (ArithmeticException | NumberFormatException e) {
            // Unparsable or too precise input is stored as an empty string, not null, so
            // hideLoading does not take it for an empty amount and lets the number checks judge
            // it.
            amount = "";
        }
    }

    @Override
    public void onItemSelected(int position) {
        // A position outside the loaded list, or any position before pay tools are loaded, keeps
        // the current choice.
        if (payTools != null && position >= 0 && position < payTools.size()) {
            selectedPayTool = payTools.get(position);
        }
    }

    /**
     * Checks the amount and the pay tool, then recharges; the payment runs through the pay tool's
     * channel.
     */
    @Override
    public void hideLoading() {
        if (!isViewAttached()) {
            return;
        }
        // The checks run in order and only the first failing one is reported, so a missing card
        // hides every other problem.
        long fen = PriceFormatter.getInstance().parseIntOrDefault(amount);
        long step = memberCard == null ? 0 : PriceFormatter.getInstance().parseIntOrDefault(memberCard.getAmtStrp());
        if (memberCard == null) {
            getView().illegal();
        } else if (amount == null) {
            getView().rechargeMoneyIsEmpty();
        } else if (fen <= 0) {
            getView().illegalMoney();
        } else if (fen < leastAmount()) {
            getView().inputBiggerThanMin();
        } else if (step > 0 && fen % step != 0) {
            getView().illegalMoney();
        } else if (selectedPayTool == null) {
            getView().selectPayMethodIsEmpty();
        } else {
            // Captured so the amount stored on the card at success is the one sent, even if the
            // amount is edited while the request runs.
            final String rechargeAmount = amount;
            memberCardService.rechargeCard(getView().getActivity(), requestTag, memberCard.getCardNumber(), rechargeAmount,
                    selectedPayTool.getPayToolId(), selectedPayTool.getPayToolPlatformType(), 1,
                    new DefaultCallback<MemberCardRechargeMo>() {
                        @Override
                        public void onPreExecute() {
                            if (isViewAttached()) {
                                getView().rechargeing();
                            }
                        }

                        @Override
                        public void onSuccess(MemberCardRechargeMo result) {
                            // An order placed but not yet paid shows nothing here; only a finished
                            // payment passes the card with its recharge amount and the order id to
                            // the view.
                            if (isViewAttached() && !result.orderSuccessNotPayYet) {
                                memberCard.setRechargeMoney(rechargeAmount);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("memberCard", memberCard);
                                bundle.putString("orderId", result.orderId);
                                getView().rechargeSuccess(bundle);
                            }
                        }

                        @Override
                        public void onFail(int retryFlag, int code, String message) {
                            if (!isViewAttached()) {
                                return;
                            }
                            // A retry flag of -200 marks a failed payment: for "A1|timeout" the
                            // view gets "timeout", and a message without a second part gives null.
                            if (retryFlag == -200) {
                                // the message is "orderId|reason"
                                String[] parts = message == null ? new String[0] : message.split("\\|");
                                getView().payFail(parts.length > 1 ? parts[1] : null);
                            } else {
                                getView().rechargeFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Back from a pay channel: a WeChat payment still waited for is dropped.
     */
    @Override
    public void showError() {
        memberCardService.reset();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Detaches first so callbacks that still arrive find no view, then cancels this
        // presenter's requests on both services.
        super.detachView(retainInstance);
        memberCardService.cancel(requestTag);
        orderService.cancel(requestTag);
    }
}
