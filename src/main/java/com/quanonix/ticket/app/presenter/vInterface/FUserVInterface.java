package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;

/**
 * View contract for the user screen, a Mosby MvpView.
 */
public interface FUserVInterface extends MvpView {

    void gotoMemberCardList(Bundle bundle);

    void gotoPersonalInfo(AccountVo accountVo);

    void loginFail();

    void loginCancel();

    /**
     * Receives the logged-in account, which the view can keep or pass on to gotoPersonalInfo.
     */
    void loginSuccess(AccountVo accountVo);

}
