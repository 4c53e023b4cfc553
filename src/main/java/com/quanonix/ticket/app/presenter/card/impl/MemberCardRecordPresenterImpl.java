package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MemberCardRecordPresenter;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordListVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * The records of the card given as "memberCard": its recharges (isSale "N", the first tab) and its
 * spending and refunds (isSale "Y", the second tab).
 */
public class MemberCardRecordPresenterImpl extends MemberCardRecordPresenter {

    private MemberCardVo memberCard;
    private MemberCardService memberCardService;
    private int rechargeCount;
    private int consumeCount;
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        memberCard = (MemberCardVo) (savedInstanceState != null
                ? savedInstanceState.getSerializable("memberCard") : intent.getSerializableExtra("memberCard"));
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        if (isViewAttached() && memberCard != null) {
            getView().initViewData(memberCard.getCardNumber());
        }
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("memberCard", memberCard);
        return outState;
    }

    /** The recharges. */
    @Override
    protected void loadData() {
        load("N");
    }

    /** The spending. */
    @Override
    public void loadMore() {
        load("Y");
    }

    @Override
    public void refresh() {
        loadData();
        loadMore();
    }

    /** A tab shown again gets its records anew. */
    @Override
    public void onItemSelected(int position) {
        load(position == 0 ? "N" : "Y");
    }

    @Override
    public int recordCount() {
        return rechargeCount + consumeCount;
    }

    private void load(final String isSale) {
        if (memberCard == null) {
            return;
        }
        final boolean recharges = "N".equals(isSale);
        memberCardService.getCardRecords(requestTag, memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(),
                isSale, new DefaultCallback<List<MemberCardRecordMo>>() {
                    @Override
                    public void onPreExecute() {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (recharges) {
                            getView().loadingMemberCardRechargeRecord();
                        } else {
                            getView().loadingMemberCardRecord();
                        }
                    }

                    @Override
                    public void onSuccess(List<MemberCardRecordMo> result) {
                        int count = AppUtil.getInstance().isEmpty2(result) ? 0 : result.size();
                        if (recharges) {
                            rechargeCount = count;
                        } else {
                            consumeCount = count;
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        if (count == 0 && recharges) {
                            getView().loadMemberCardRechargeRecordNoData();
                        } else if (count == 0) {
                            getView().loadMemberCardRecordNoData();
                        } else if (recharges) {
                            getView().loadMemberCardRechargeRecordSuccess(new MemberCardRecordListVo(result));
                        } else {
                            getView().loadMemberCardRecordSuccess(new MemberCardRecordListVo(result));
                        }
                    }

                    @Override
                    public void onFail(int errorLevel, int errorCode, String message) {
                        if (isViewAttached()) {
                            getView().loadMemberCardRecordFail(message);
                        }
                    }
                });
    }

    @Override
    public void a(boolean retainInstance) {
        super.a(retainInstance);
        memberCardService.cancel(requestTag);
    }
}
