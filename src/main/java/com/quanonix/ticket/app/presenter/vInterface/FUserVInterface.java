package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.a.a.a.c;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;

/**
 * View contract for the user screen. It extends the one-letter type c, which is not shown here.
 */
public interface FUserVInterface extends c {

    void gotoMemberCardList(Bundle bundle);

    void gotoPersonalInfo(AccountVo accountVo);

    void loginFail();

    void loginCancel();

    /**
     * Receives the logged-in account, which the view can keep or pass on to gotoPersonalInfo.
     */
    void loginSuccess(AccountVo accountVo);

}
