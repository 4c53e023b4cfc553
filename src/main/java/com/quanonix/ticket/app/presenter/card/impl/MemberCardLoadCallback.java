/*
 * Callback for the card request of the detail screen: it shows a loading state when the request
 * starts, swaps in the answered card and asks the presenter to show it, or passes the error text
 * to the view.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

/**
 * Reloads the card on the detail screen; the card's password is kept, since the answer has none.
 */
class MemberCardLoadCallback extends DefaultCallback<MemberCardMo> {

    final MemberCardDetailPresenter presenter;

    MemberCardLoadCallback(MemberCardDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingMemberCard();
        }
    }

    @Override
    public void onSuccess(MemberCardMo result) {
        if (result != null) {
            MemberCardVo card = new MemberCardVo(result);
            // Read from the card being replaced, so this line must run before the field is
            // overwritten below.
            card.setPassword(presenter.memberCard.getPassword());
            presenter.memberCard = card;
        }
        presenter.showMemberCardInfo();
    }

    @Override
    public void onFail(int errCode, int tag, String errMsg) {
        if (presenter.isViewAttached()) {
            presenter.getView().loadMemberCardFail(errMsg);
        }
    }
}
