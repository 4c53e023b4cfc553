/*
 * Loads and lists member cards for the card list screen: either the user's own cards or the grades
 * a cinema sells, chosen by the logic name that currentCinema returns. model.isRequired() marks
 * the user's own cards in takeCards, showListFail and onItemClick. The anonymous PaymentView that
 * currentFilter returns maps showPayment and hidePayment to the two loads, and showCount and
 * hideCount to drawing the list. takeCards hands the count to model.applyCount. Clicking one of
 * the user's cards reads it again, asking for its password first when MemberCardRules lists it.
 * All requests share requestTag and are cancelled in detachView.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MemberCardListPresenter;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Member card list. The section loaded by name (giveMemberCardListLogicName) decides what it
 * lists: the user's own cards (MyMemberCardPresenter) or the kinds of card a cinema sells
 * (MemberCardPresenter).
 */
public class MemberCardListPresenterImpl extends MemberCardListPresenter {
    /**
     * Saved and restored along with the cinema, and handed to the view with a loaded list.
     */
    private String logicName;
    private CinemaVo cinema;
    /**
     * Each card's position matches its row, as set in takeCards.
     */
    List<MemberCardVo> cards;
    /**
     * The card being read; on success it is replaced by the server's copy, which keeps the entered
     * password and the remember choice.
     */
    MemberCardVo selectedCard;
    private MemberCardService memberCardService;
    /**
     * Shared by every request here, so detachView cancels them together.
     */
    private int requestTag = hashCode();

    /**
     * The section shows the user's cards or the cinema's kinds, and then their count.
     */
    private final PaymentView section = new PaymentView() {
        @Override
        public void showPayment() {
            loadMyCards();
        }

        @Override
        public void hidePayment() {
            loadCardKinds();
        }

        // showCount lets the empty state offer joining, and hideCount does not.
        @Override
        public void showCount(int count) {
            showCards(count, true);
        }

        @Override
        public void hideCount(int count) {
            showCards(count, false);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        // A saved state takes precedence over the intent extras; with neither, logicName and
        // cinema stay null.
        Bundle args = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (args != null) {
            logicName = args.getString("giveMemberCardListLogicName");
            cinema = (CinemaVo) args.getSerializable("selectCinema");
        }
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
        return section;
    }

    @Override
    protected void loadData() {
        // Does nothing until a model is there.
        if (isViewAttached() && model != null) {
            getView().initViewData(model.isRequired(), model.isEnabled(), model.getTitleRes());
        }
    }

    /**
     * Loads the list again; the screen does so each time it shows.
     */
    @Override
    public void refresh() {
        // Without a model there is nothing to reload.
        if (model != null) {
            model.confirm();
        }
    }

    private void loadMyCards() {
        // Without a cinema the user's cards are requested with a null link id.
        memberCardService.getMemberCards(requestTag, cinema == null ? null : cinema.getCinemaLinkId(),
                new DefaultCallback<List<MemberCardMo>>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().loadingMemberCardList();
                        }
                    }

                    @Override
                    public void onSuccess(List<MemberCardMo> result) {
                        takeCards(result);
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        showListFail(retryFlag, message);
                    }
                });
    }

    private void loadCardKinds() {
        // Without a cinema no kinds can be asked for, but an empty result is still passed on so a
        // count reaches the model.
        if (cinema == null) {
            takeCards(null);
            return;
        }
        PromotionService promotionService = (PromotionService) ShawshankServiceManager.getSafeShawshankService(
                PromotionService.class.getName(), AdServiceImpl.class.getName());
        // Needs an attached view, since the city code is read through the view's context.
        promotionService.getDiscoveryInfo(requestTag, cinema.getCinemaLinkId(),
                PreferenceHelper.get(getView().getContext(), "selectCityCode"), "ALL", null,
                new DefaultCallback<DiscoveryInfoMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().loadingMemberCardList();
                        }
                    }

                    @Override
                    public void onSuccess(DiscoveryInfoMo result) {
                        takeCards(result == null ? null : result.cards);
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        showListFail(retryFlag, message);
                    }
                });
    }

    final void takeCards(List<MemberCardMo> result) {
        // The kinds a cinema sells are named by their grade; each row knows its place.
        MemberCardListVo list = model.isRequired() ? new MemberCardListVo(result) : new MemberCardListVo(result, cinema);
        // cards is never null after this line, so later checks only guard positions.
        cards = list.cards == null ? new ArrayList<MemberCardVo>() : list.cards;
        // Example: three cards get positions 0, 1 and 2, the same indexes onItemClick receives.
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setPosition(i);
        }
        // The count goes to the model; the list itself is drawn from showCount or hideCount.
        model.applyCount(cards.size());
    }

    /**
     * An empty list of the user's own cards offers to apply for one.
     */
    private void showCards(int count, boolean canGotoJoin) {
        if (isViewAttached()) {
            // count is the value passed in, not cards.size() read here.
            if (count > 0) {
                getView().loadMemberCardListSuccess(cards, logicName);
            } else {
                getView().loadMemberCardListNodata(canGotoJoin);
            }
        }
    }

    /**
     * Failing because nobody logged in leaves the screen.
     */
    final void showListFail(int retryFlag, String message) {
        if (isViewAttached()) {
            // A retry flag of 3 ends in loginCancel; other failures tell the view whether the list
            // was the user's own cards.
            if (retryFlag == 3) {
                getView().loginCancel();
            } else {
                getView().loadMemberCardListFail(message, model.isRequired());
            }
        }
    }

    /**
     * A kind of card on sale opens its introduction; one of the user's cards is read again
     * (asking its password first when it must be entered anew) and then opened.
     */
    @Override
    public void onItemClick(int position) {
        if (!isViewAttached() || cards == null || position < 0 || position >= cards.size()) {
            return;
        }
        // Kinds on sale need no reading; the card goes to the introduction in the bundle.
        if (!model.isRequired()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("memberCard", cards.get(position));
            getView().gotoMemberCardIntro(bundle);
            return;
        }
        selectedCard = cards.get(position);
        // A card that MemberCardRules lists as needing its password again asks for it before any
        // request; the list may be null.
        HashSet<String> passwordCards = MemberCardRules.getInstance().getReinputPswCards();
        if (passwordCards != null && passwordCards.contains(selectedCard.getCardNumber())) {
            getView().popupInputPassWindow(selectedCard.getDecription());
        } else {
            loadSelectedCard();
        }
    }

    /**
     * Shows the card's number as a code to scan at the cinema.
     */
    @Override
    public void onItemSelected(int position) {
        if (isViewAttached() && cards != null && position >= 0 && position < cards.size()) {
            MemberCardVo card = cards.get(position);
            getView().popBarcodeDialog(card.getCardNumber(), card.getCardCinemaName(), card.getDecription());
        }
    }

    /**
     * The card's password has been entered.
     */
    @Override
    public void onFilterChanged(String password) {
        // Acts only once a card was clicked, and stores the password on it before reading.
        if (selectedCard != null) {
            selectedCard.setPassword(password);
            loadSelectedCard();
        }
    }

    /**
     * Whether the entered password is to be remembered.
     */
    @Override
    public void setRefreshing(boolean rememberPass) {
        if (selectedCard != null) {
            selectedCard.setRememberPass(rememberPass);
        }
    }

    private void loadSelectedCard() {
        // The clicked card is captured so the callbacks refer to it even if selectedCard changes
        // meanwhile.
        final MemberCardVo card = selectedCard;
        // A blank password is sent as null.
        String password = card.getPassword() == null || card.getPassword().isEmpty() ? null : card.getPassword();
        memberCardService.getMemberCard(requestTag, card.getCardCinemaLinkId(), card.getCardNumber(), password,
                new DefaultCallback<MemberCardMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().loadingMemberCard();
                        }
                    }

                    @Override
                    public void onSuccess(MemberCardMo result) {
                        if (result != null) {
                            // On a null result the clicked card stays as selectedCard.
                            selectedCard = new MemberCardVo(result);
                            selectedCard.setPassword(card.getPassword());
                            selectedCard.setRememberPass(card.isRememberPass());
                        }
                        // Success calls updateReinputPsw with false, false for this card, the
                        // counterpart of the true, true used after a password error below.
                        MemberCardRules.getInstance().updateReinputPsw(false, false, card.getCardNumber());
                        if (isViewAttached()) {
                            getView().loadMemberCardSuccess(selectedCard);
                        }
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the two password codes put the card on the password list and reopen
                        // the password window; any other failure just shows the message.
                        if (code == MemberCardVo.PASS_INVALID || code == MemberCardVo.PASS_WRONG) {
                            MemberCardRules.getInstance().updateReinputPsw(true, true, card.getCardNumber());
                            getView().loadMemberCardFail(message);
                            getView().popupInputPassWindow(card.getDecription());
                        } else {
                            getView().loadMemberCardFail(message);
                        }
                    }
                });
    }

    /**
     * Needs an attached view, since the intent comes from it.
     */
    @Override
    public Intent openApply() {
        Intent intent = getView().getGoToMemberCardApplyIntent();
        intent.putExtra("", PayFlowCheckLoader.FIRST_FLOW_CHECK_CLASS);
        if (cinema != null) {
            intent.putExtra("selectCinema", cinema);
        }
        return intent;
    }

    @Override
    public Intent openBind() {
        Intent intent = getView().getGoToMemberCardBindIntent();
        if (cinema != null) {
            intent.putExtra("selectCinema", cinema);
        }
        return intent;
    }

    /**
     * Opens the card that was just read.
     */
    @Override
    public Intent openRecharge() {
        // Carries whatever card loadSelectedCard last kept, which is null before any card was
        // read.
        Intent intent = getView().getGotoMemberCardDetailIntent();
        intent.putExtra("memberCard", selectedCard);
        return intent;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // memberCardService comes from initData, which must have run before the view is detached.
        super.detachView(retainInstance);
        memberCardService.cancel(requestTag);
    }
}
