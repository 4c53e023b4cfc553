package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MemberCardRechargePresenter;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

import java.math.BigDecimal;
import java.util.List;

/**
 * Recharges the card given as "memberCard": five preset amounts (one to five times the card's
 * minimum) or a typed one in yuan, a pay tool from the card's own list, then the recharge order,
 * paid through that tool's channel. Amounts are sent in fen.
 */
public class MemberCardRechargePresenterImpl extends MemberCardRechargePresenter {

    private static final int PRESETS = 5;

    MemberCardVo memberCard;
    private MemberCardService memberCardService;
    private List<PayToolVo> payTools;
    private PayToolVo selectedPayTool;
    /** The chosen preset, 1 to 5, or 0. */
    private int preset;
    /** The typed amount in yuan, or null. */
    private String typedAmount;
    String rechargeAmount;
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        memberCard = (MemberCardVo) (savedInstanceState != null
                ? savedInstanceState.getSerializable("memberCard") : intent.getSerializableExtra("memberCard"));
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("memberCard", memberCard);
        return outState;
    }

    private long minimum() {
        return Math.max(0, PriceFormatter.getInstance().parseIntOrDefault(memberCard.getMinInAmt()));
    }

    private String presetAmount(int index) {
        return String.valueOf(minimum() * index);
    }

    /** The presets and the minimum as the typed amount's hint. */
    @Override
    protected void loadData() {
        if (!isViewAttached() || memberCard == null) {
            return;
        }
        getView().receiveMinRecharge1(presetAmount(1));
        getView().receiveMinRecharge2(presetAmount(2));
        getView().receiveMinRecharge3(presetAmount(3));
        getView().receiveMinRecharge4(presetAmount(4));
        getView().receiveMinRecharge5(presetAmount(PRESETS));
        getView().receiveMinRecharge6(presetAmount(1));
    }

    /** The pay tools come with the card. */
    @Override
    public void submitRecharge() {
        if (memberCard == null) {
            return;
        }
        memberCardService.getMemberCard(requestTag, memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(),
                memberCard.getPassword(), new DefaultCallback<MemberCardMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().loadingPayTool();
                        }
                    }

                    @Override
                    public void onSuccess(MemberCardMo result) {
                        payTools = new PayToolListVo(result.payTools).getListPayToolVo();
                        selectedPayTool = null;
                        if (isViewAttached()) {
                            getView().receivePaymenthod(payTools, -1);
                        }
                    }

                    @Override
                    public void onFail(int errorLevel, int errorCode, String message) {
                        if (isViewAttached()) {
                            getView().loadingPayToolFail(message);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        preset = position;
    }

    @Override
    public void bindModel(String amount) {
        typedAmount = amount == null || amount.trim().isEmpty() ? null : amount.trim();
        if (typedAmount != null) {
            preset = 0;
        }
    }

    @Override
    public void onItemSelected(int position) {
        if (payTools != null && position >= 0 && position < payTools.size()) {
            selectedPayTool = payTools.get(position);
        }
    }

    /** Leaving the screen drops the requests under way. */
    @Override
    public void showLoading() {
        memberCardService.cancel(requestTag);
    }

    /** The ensure button: checks the amount and the pay tool, then orders the recharge. */
    @Override
    public void hideLoading() {
        if (!isViewAttached() || memberCard == null) {
            return;
        }
        long fen;
        if (typedAmount != null) {
            try {
                fen = new BigDecimal(typedAmount).movePointRight(2).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                getView().illegalMoney();
                return;
            }
        } else if (preset > 0) {
            fen = minimum() * preset;
        } else {
            getView().rechargeMoneyIsEmpty();
            return;
        }
        long step = PriceFormatter.getInstance().parseIntOrDefault(memberCard.getAmtStrp());
        if (fen <= 0) {
            getView().illegalMoney();
        } else if (fen < minimum()) {
            getView().inputBiggerThanMin();
        } else if (step > 0 && fen % step != 0) {
            getView().illegal();
        } else if (selectedPayTool == null) {
            getView().selectPayMethodIsEmpty();
        } else {
            rechargeAmount = String.valueOf(fen);
            memberCardService.rechargeCard(getView().getActivity(), requestTag, memberCard.getCardNumber(),
                    rechargeAmount, selectedPayTool.getPayToolId(), selectedPayTool.getPayToolPlatformType(), 0,
                    new RechargeCallback());
        }
    }

    /** Nothing waits to be shown when the screen comes back. */
    @Override
    public void showError() {
    }

    /** The recharge order and its payment: paid, the result screen follows. */
    private class RechargeCallback extends DefaultCallback<MemberCardRechargeMo> {
        @Override
        public void onPreExecute() {
            if (isViewAttached()) {
                getView().rechargeing();
            }
        }

        @Override
        public void onSuccess(MemberCardRechargeMo result) {
            if (result.orderSuccessNotPayYet || !isViewAttached()) {
                return;
            }
            memberCard.setRechargeMoney(rechargeAmount);
            Bundle bundle = new Bundle();
            bundle.putSerializable("memberCard", memberCard);
            bundle.putString("orderId", result.orderId);
            getView().rechargeSuccess(bundle);
        }

        @Override
        public void onFail(int errorLevel, int errorCode, String message) {
            if (!isViewAttached()) {
                return;
            }
            // A failed payment comes as "orderId|message".
            if (errorLevel == -200) {
                String[] parts = message == null ? new String[0] : message.split("\\|");
                getView().payFail(parts.length > 1 ? parts[1] : null);
            } else {
                getView().rechargeFail(message);
            }
        }
    }
}
