/*
 * Presents one member card grade. handleIntent reads the card and its cinema, fetches the member
 * card service and then loads the card's information. loadMemberCard needs that information before
 * it can open the list of cinemas where the card is used. refresh starts the application screen
 * with the cinema and a grade built from the card. Requests carry requestTag, so detachView can
 * cancel them.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Context;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.contract.MemberCardContract;
import com.quanonix.ticket.app.presenter.payment.loader.PayFlowCheckLoader;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.activity.CardSupportCinemaListActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardApplyActivity;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardInfoMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.JsonUtils;

import java.util.ArrayList;


/**
 * Introduces a kind of member card that a cinema sells: its rights, use and cinemas; buying it
 * applies for one at that cinema.
 */
public class MemberCardIntroPresenter extends MemberCardContract.MemberCardPresenter {
    /**
     * Used to read preferences and strings and to start activities.
     */
    private final Context context;
    private CinemaVo cinema;
    private MemberCardVo card;
    /**
     * Null until getCardInfo succeeds with a result; loadMemberCard treats null as a reason to ask
     * again.
     */
    private MemberCardInfoVo cardInfo;
    private MemberCardService memberCardService;
    private int requestTag = hashCode();

    public MemberCardIntroPresenter(Context context) {
        this.context = context;
    }

    /**
     * Reads the card from "memberCard"; its cinema is the one given as "selectCinema", else the
     * cinema chosen on the discovery page.
     */
    @Override
    public void handleIntent(Intent intent) {
        card = (MemberCardVo) intent.getSerializableExtra("memberCard");
        cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
        // When the intent carries no cinema, it is parsed from the JSON kept in preferences.
        if (cinema == null) {
            cinema = JsonUtils.fromJson(PreferenceHelper.get(context, "com.quanonix.data.CINEMA_VO"), CinemaVo.class);
        }
        // The service is fetched here and not in the constructor, so loadCardInfo must not run
        // before handleIntent.
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        // The view is updated only while attached, but the info request below is sent either way.
        if (isViewAttached()) {
            getView().showCard(card);
            getView().showLoading();
            getView().hideLoading();
            getView().showMessage(context.getString(R.string.card_agreement_name), false);
        }
        loadCardInfo();
    }

    private void loadCardInfo() {
        // Without a card there is no link id or grade to ask for.
        if (card == null) {
            return;
        }
        memberCardService.getCardInfo(requestTag, card.getCardCinemaLinkId(), card.getGradeId(),
                new DefaultCallback<MemberCardInfoMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(MemberCardInfoMo result) {
                        // A null result leaves cardInfo null, so a later loadMemberCard asks
                        // again.
                        cardInfo = result == null ? null : new MemberCardInfoVo(result);
                        if (isViewAttached()) {
                            getView().hideError();
                            getView().showCardInfo(cardInfo);
                        }
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        if (isViewAttached()) {
                            getView().hideError();
                            getView().showError(new Exception(message), false);
                        }
                    }
                });
    }

    @Override
    public CinemaVo currentCinema() {
        return cinema;
    }

    /**
     * Opens the list of the cinemas where the card is used; loads the card's information again
     * when it has not come.
     */
    @Override
    public void loadMemberCard() {
        // While the information is missing, the click works as a retry instead.
        if (cardInfo == null) {
            loadCardInfo();
            return;
        }
        Intent intent = new Intent(context, CardSupportCinemaListActivity.class);
        // Wrapped in an ArrayList, which putExtra takes as a Serializable.
        intent.putExtra("com.quanonix.data.SUPPORT_CINEMAS", new ArrayList<>(cardInfo.getCinemas()));
        context.startActivity(intent);
    }

    /**
     * Buys the card: the application starts at the card's cinema with its grade chosen.
     */
    @Override
    public void refresh() {
        if (card == null) {
            return;
        }
        // Only the grade id and description go into the grade handed to the apply screen.
        MemberCardGradeMo grade = new MemberCardGradeMo();
        grade.gradeId = card.getGradeId();
        grade.gradeDesc = card.getGradeDesc();
        Intent intent = new Intent(context, MemberCardApplyActivity.class);
        intent.putExtra("", PayFlowCheckLoader.SECOND_FLOW_CHECK_CLASS);
        intent.putExtra("selectCinema", cinema);
        intent.putExtra("selectGrade", new MemberCardGradeVo(grade));
        context.startActivity(intent);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The service is null if handleIntent never ran, hence the check.
        if (memberCardService != null) {
            memberCardService.cancel(requestTag);
        }
    }
}
