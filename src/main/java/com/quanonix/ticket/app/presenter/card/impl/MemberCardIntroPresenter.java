package com.quanonix.ticket.app.presenter.card.impl;

import android.app.Activity;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.contract.MemberCardContract;
import com.quanonix.ticket.app.presenter.payment.loader.PayFlowCheckLoader;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.activity.MemberCardApplyActivity;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardInfoMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

/**
 * The introduction of a card that a cinema sells ("memberCard", and the cinema as "selectCinema"
 * when the caller has it): its rights, cinemas, usage and agreement; buying opens the application
 * with the card's cinema and grade.
 */
public class MemberCardIntroPresenter extends MemberCardContract.MemberCardPresenter {

    private final Activity activity;
    private MemberCardVo card;
    private CinemaVo cinema;
    private MemberCardInfoVo cardInfo;
    private int requestTag = hashCode();

    public MemberCardIntroPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleIntent(Intent intent) {
        card = (MemberCardVo) intent.getSerializableExtra("memberCard");
        cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
        if (!isViewAttached() || card == null) {
            return;
        }
        getView().showCard(card);
        getView().showLoading();
        getView().hideLoading();
        getView().showMessage(activity.getString(R.string.card_agreement_name), false);
        loadMemberCard();
    }

    @Override
    public CinemaVo currentCinema() {
        return cinema;
    }

    /** Loads the card's information, unless it has come already. */
    @Override
    public void loadMemberCard() {
        if (card == null || cardInfo != null) {
            return;
        }
        MemberCardService service = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        service.getCardInfo(requestTag, card.getCardCinemaLinkId(), card.getGradeId(),
                new DefaultCallback<MemberCardInfoMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(MemberCardInfoMo result) {
                        cardInfo = new MemberCardInfoVo(result);
                        // The card's own cinema, when the caller gave none.
                        for (CinemaVo c : cardInfo.getCinemas()) {
                            if (cinema == null && c.getCinemaLinkId().equals(card.getCardCinemaLinkId())) {
                                cinema = c;
                            }
                        }
                        if (isViewAttached()) {
                            getView().hideError();
                            getView().showCardInfo(cardInfo);
                        }
                    }

                    @Override
                    public void onFail(int errorLevel, int errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideError();
                            AppUtil.getInstance().showToastOrResource(activity, message, R.string.load_member_card_fail);
                        }
                    }
                });
    }

    /** Buy: the application for this card's grade at its cinema. */
    @Override
    public void refresh() {
        if (card == null || cinema == null) {
            return;
        }
        MemberCardGradeMo grade = new MemberCardGradeMo();
        grade.gradeId = card.getGradeId();
        grade.gradeDesc = card.getGradeDesc();
        Intent intent = new Intent(activity, MemberCardApplyActivity.class);
        intent.putExtra("selectCinema", cinema);
        intent.putExtra("selectGrade", new MemberCardGradeVo(grade));
        intent.putExtra("", PayFlowCheckLoader.SECOND_FLOW_CHECK_CLASS);
        activity.startActivity(intent);
    }
}
