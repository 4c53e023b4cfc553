/*
 * Pairs the member card view, which shows card info, a card, messages, an error code and loading,
 * empty and error states, with an abstract presenter that takes an Intent, reports the current
 * cinema, loads the card and refreshes.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

public interface MemberCardContract {
    interface MemberCardView extends MvpLceView {//会员卡阅览

        void showErrorCode(int errorCode);

        void showCardInfo(MemberCardInfoVo info);

        void showCard(MemberCardVo card);

        /**
         * The flag chooses whether the message is shown through a prompt.
         */
        void showMessage(String msg, boolean usePrompt);

        void hideLoading();

        void showEmpty();

        void showLoading();

        void hideError();
    }

    abstract class MemberCardPresenter extends MvpBasePresenter<MemberCardView> {
        public abstract void handleIntent(Intent intent);

        public abstract CinemaVo currentCinema();

        public abstract void loadMemberCard();

        public abstract void refresh();
    }
}
