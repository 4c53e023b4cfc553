/*
 * Loads and shows a member card's recharge and spending records, keeping one list per tab.
 * onItemSelected switches tabs and loads a tab only the first time, otherwise replaying its stored
 * list; loadMore and refresh both reload the shown tab. A load stores its list even when its tab
 * is no longer shown, so switching back shows it without a new request. detachView cancels all
 * requests through the shared tag.
 */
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

import java.util.ArrayList;
import java.util.List;

/**
 * A member card's records: its recharges (tab 0) and its spending (tab 1), each loaded when its
 * tab is first shown.
 */
public class MemberCardRecordPresenterImpl extends MemberCardRecordPresenter {
    static final int TAB_RECHARGE = 0;
    static final int TAB_CONSUME = 1;
    private MemberCardVo memberCard;
    private int tab = TAB_RECHARGE;
    /**
     * Indexed by tab; a null slot means that tab has not loaded successfully yet, which
     * onItemSelected uses to decide whether to request.
     */
    private final MemberCardRecordListVo[] records = new MemberCardRecordListVo[2];
    private MemberCardService memberCardService;
    private int requestTag = hashCode();

    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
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

    @Override
    protected void loadData() {
        if (isViewAttached() && memberCard != null) {
            // Only the card number goes to the view here; records wait until a tab is selected or
            // refreshed.
            getView().initViewData(memberCard.getCardNumber());
        }
    }

    /**
     * Loads the records of the tab shown.
     */
    @Override
    public void loadMore() {
        loadRecords(tab);
    }

    @Override
    public void refresh() {
        loadRecords(tab);
    }

    @Override
    public int recordCount() {
        // An unloaded tab counts as empty.
        return records[tab] == null ? 0 : records[tab].records.size();
    }

    @Override
    public void onItemSelected(int position) {
        // Any other position is ignored and the current tab stays.
        if (position != TAB_RECHARGE && position != TAB_CONSUME) {
            return;
        }
        tab = position;
        if (records[tab] == null) {
            loadRecords(tab);
        } else {
            showRecords(tab);
        }
    }

    /**
     * Each call replaces the tab's whole list, and loadMore sends the same request as refresh.
     */
    private void loadRecords(final int recordTab) {
        if (memberCard == null) {
            return;
        }
        // isSale "N" asks for the top-ups, "Y" for spending and refunds
        memberCardService.getCardRecords(requestTag, memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(),
                recordTab == TAB_RECHARGE ? "N" : "Y", new DefaultCallback<List<MemberCardRecordMo>>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            if (recordTab == TAB_RECHARGE) {
                                getView().loadingMemberCardRechargeRecord();
                            } else {
                                getView().loadingMemberCardRecord();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<MemberCardRecordMo> result) {
                        // A null answer becomes an empty list, which showRecords reports as no
                        // data; the list is stored before the tab check so a result for a tab left
                        // meanwhile is kept.
                        records[recordTab] = new MemberCardRecordListVo(result != null ? result : new ArrayList<MemberCardRecordMo>());
                        if (recordTab == tab) {
                            showRecords(recordTab);
                        }
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        // The slot stays null, so selecting this tab again retries the load.
                        if (isViewAttached()) {
                            getView().loadMemberCardRecordFail(message);
                        }
                    }
                });
    }

    private void showRecords(int recordTab) {
        if (!isViewAttached()) {
            return;
        }
        MemberCardRecordListVo list = records[recordTab];
        // Callers only pass tabs whose slot is filled, so list is not null here.
        boolean empty = list.records.isEmpty();
        if (recordTab == TAB_RECHARGE) {
            if (empty) {
                getView().loadMemberCardRechargeRecordNoData();
            } else {
                getView().loadMemberCardRechargeRecordSuccess(list);
            }
        } else if (empty) {
            getView().loadMemberCardRecordNoData();
        } else {
            getView().loadMemberCardRecordSuccess(list);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        memberCardService.cancel(requestTag);
    }
}
