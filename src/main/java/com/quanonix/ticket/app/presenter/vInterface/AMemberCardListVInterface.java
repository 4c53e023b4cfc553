/*
 * Mosby view contract for the member-card list. It shows loading, failure and empty states for the
 * list and for a single card, supplies Intents for the bind, apply and detail pages, and pops a
 * barcode dialog or a password window.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

import java.util.List;

public interface AMemberCardListVInterface extends MvpView {
    void gotoMemberCardIntro(final Bundle bundle);

    void loadingMemberCardList();

    void loadingMemberCard();

    void initViewData(boolean isCardApply, boolean hasCard, int haveCardCount);

    void loadMemberCardFail(String msg);

    void loadMemberCardListFail(String msg, boolean needToast);

    void loadMemberCardListNodata(boolean canGotoJoin);

    void loadMemberCardListSuccess(List<MemberCardVo> memberCardVoList,
                                   final String applyCinemaId);

    void loadMemberCardSuccess(MemberCardVo memberCard);

    void loginCancel();

    Activity getContext();

    /**
     * These getters return Intents from the view, which the caller can fill and start.
     */
    Intent getGoToMemberCardBindIntent();

    Intent getGoToMemberCardApplyIntent();

    Intent getGotoMemberCardDetailIntent();

    void popBarcodeDialog(String name, String code, String cardNumber);

    void popupInputPassWindow(String cardName);
}
