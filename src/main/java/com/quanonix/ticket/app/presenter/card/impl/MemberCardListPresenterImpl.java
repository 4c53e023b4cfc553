package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MemberCardListPresenter;
import com.quanonix.ticket.app.presenter.payment.loader.PayFlowCheckLoader;
import com.quanonix.ticket.app.presenter.payment.view.PaymentView;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardListVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.order.impl.AdServiceImpl;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

import java.util.List;

/**
 * The member card list in the mode its caller names in "giveMemberCardListLogicName": the
 * account's cards (MyMemberCardPresenter) or the cards that a cinema sells (MemberCardPresenter).
 * That mode is the model the base loads; it answers here as a PaymentView: showPayment and
 * showCount for the account's cards, hidePayment and hideCount for the cinema's.
 */
public class MemberCardListPresenterImpl extends MemberCardListPresenter implements PaymentView {

    private String logicName;
    private CinemaVo cinema;
    List<MemberCardVo> cards;
    /** The card whose password was asked for, then the card loaded with it. */
    MemberCardVo selectedCard;
    private boolean rememberPass;
    private MemberCardService memberCardService;
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        Bundle extras = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (extras != null) {
            logicName = extras.getString("giveMemberCardListLogicName");
            cinema = (CinemaVo) extras.getSerializable("selectCinema");
        }
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putString("giveMemberCardListLogicName", logicName);
        outState.putSerializable("selectCinema", cinema);
        return outState;
    }

    @Override
    protected String currentCinema() {
        return logicName;
    }

    @Override
    protected PaymentView currentFilter() {
        return this;
    }

    /** The list itself loads on each resume, through refresh. */
    @Override
    protected void loadData() {
        if (isViewAttached() && model != null) {
            getView().initViewData(model.isRequired(), model.isEnabled(), model.getTitleRes());
        }
    }

    @Override
    public void refresh() {
        if (model != null) {
            model.confirm();
        }
    }

    @Override
    public void a(boolean retainInstance) {
        super.a(retainInstance);
        memberCardService.cancel(requestTag);
    }

    /** The account's cards. */
    @Override
    public void showPayment() {
        memberCardService.getMemberCards(requestTag, null, new ListCallback<List<MemberCardMo>>() {
            @Override
            public void onSuccess(List<MemberCardMo> result) {
                showCards(new MemberCardListVo(result).cards);
            }
        });
    }

    /** The card kinds that the cinema sells, from its discovery page. */
    @Override
    public void hidePayment() {
        if (cinema == null) {
            return;
        }
        PromotionService promotionService = (PromotionService) ShawshankServiceManager.getSafeShawshankService(
                PromotionService.class.getName(), AdServiceImpl.class.getName());
        String cityCode = PreferenceHelper.getInstance(getView().getContext()).getString("selectCityCode");
        promotionService.getDiscoveryInfo(requestTag, cinema.getCinemaLinkId(), cityCode, "ALL", null,
                new ListCallback<DiscoveryInfoMo>() {
                    @Override
                    public void onSuccess(DiscoveryInfoMo result) {
                        showCards(new MemberCardListVo(result.cards, cinema).cards);
                    }
                });
    }

    void showCards(List<MemberCardVo> list) {
        cards = list;
        if (!isViewAttached()) {
            return;
        }
        if (cards == null) {
            getView().loadMemberCardListNodata(model.isRequired());
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setPosition(i);
        }
        getView().loadMemberCardListSuccess(cards, logicName);
    }

    @Override
    public void onItemClick(int position) {
        // The apply footer has the position after the last card.
        if (model != null && cards != null && position >= 0 && position < cards.size()) {
            model.applyCount(position);
        }
    }

    /** One of the account's cards: its password first, unless it is remembered. */
    @Override
    public void showCount(int position) {
        selectedCard = cards.get(position);
        if (selectedCard.isPassIsUnExpired()) {
            loadSelectedCard();
        } else if (isViewAttached()) {
            getView().popupInputPassWindow(selectedCard.getCardNumber());
        }
    }

    /** One of the cinema's card kinds: its introduction. */
    @Override
    public void hideCount(int position) {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("memberCard", cards.get(position));
            bundle.putSerializable("selectCinema", cinema);
            getView().gotoMemberCardIntro(bundle);
        }
    }

    /** The code icon of one of the account's cards shows the card number as codes. */
    @Override
    public void onItemSelected(int position) {
        if (isViewAttached() && cards != null && position >= 0 && position < cards.size()) {
            MemberCardVo card = cards.get(position);
            getView().popBarcodeDialog(card.getCardNumber(), card.getCardCinemaName(), card.getGradeDesc());
        }
    }

    /** The password typed for the selected card. */
    @Override
    public void onFilterChanged(String pass) {
        if (selectedCard != null) {
            selectedCard.setPassword(pass);
            loadSelectedCard();
        }
    }

    @Override
    public void setRefreshing(boolean rememberPass) {
        this.rememberPass = rememberPass;
    }

    private void loadSelectedCard() {
        final MemberCardVo card = selectedCard;
        memberCardService.getMemberCard(requestTag, card.getCardCinemaLinkId(), card.getCardNumber(),
                card.getPassword(), new DefaultCallback<MemberCardMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().loadingMemberCard();
                        }
                    }

                    @Override
                    public void onSuccess(MemberCardMo result) {
                        MemberCardVo loaded = new MemberCardVo(result);
                        loaded.setPassword(card.getPassword());
                        loaded.setRememberPass(rememberPass || card.isPassIsUnExpired());
                        loaded.setPassIsUnExpired(true);
                        selectedCard = loaded;
                        if (isViewAttached()) {
                            getView().loadMemberCardSuccess(loaded);
                        }
                    }

                    @Override
                    public void onFail(int errorLevel, int errorCode, String message) {
                        if (errorCode == MemberCardVo.PASS_WRONG || errorCode == MemberCardVo.PASS_INVALID) {
                            card.setRememberPass(false);
                            card.setPassIsUnExpired(false);
                        }
                        if (isViewAttached()) {
                            getView().loadMemberCardFail(message);
                        }
                    }
                });
    }

    @Override
    public Intent openApply() {
        Intent intent = getView().getGoToMemberCardApplyIntent();
        intent.putExtra("", PayFlowCheckLoader.FIRST_FLOW_CHECK_CLASS);
        return intent;
    }

    @Override
    public Intent openBind() {
        return getView().getGoToMemberCardBindIntent();
    }

    /** The card just loaded with its password, on its detail screen. */
    @Override
    public Intent openRecharge() {
        Intent intent = getView().getGotoMemberCardDetailIntent();
        intent.putExtra("memberCard", selectedCard);
        return intent;
    }

    /** Loading, failure and an empty answer of either list. */
    private class ListCallback<T> extends DefaultCallback<T> {
        @Override
        public void onPreExecute() {
            if (isViewAttached()) {
                getView().loadingMemberCardList();
            }
        }

        @Override
        public void onFail(int errorLevel, int errorCode, String message) {
            if (isViewAttached()) {
                getView().loadMemberCardListFail(message, model.isRequired());
            }
        }
    }
}
