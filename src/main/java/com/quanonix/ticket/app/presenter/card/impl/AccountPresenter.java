/*
 * Drives the personal-account screen from the login manager's current account. refresh and
 * ensureLogin both call ensureAccount, which reloads the held AccountVo from the current account
 * on every call. When the account is empty, they ask the login manager to refresh the session with
 * the listener created in initialize, and that listener's success callback returns to
 * onLoginSuccess. The listener is removed from the login manager on detach.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.os.Bundle;

import com.quanonix.ticket.app.presenter.base.UserPresenterBase;
import com.quanonix.ticket.app.presenter.payment.loader.PresenterLoader;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.util.AppUtil;

/**
 * 个人账户视图 Presenter 派生类
 */
public class AccountPresenter extends UserPresenterBase {

    private LoginStateListener loginListener;

    private AccountVo accountVo;


    @Override
    protected void initialize() {
        initLoginListener();
    }

    @Override
    public void forceRefresh() {
        // forceRefresh passes true to refreshSession, where refresh passes false; what the flag
        // changes is decided inside the login manager.
        LoginManager.getInstance().refreshSession(true, loginListener);
    }

    @Override
    public void refresh() {
        // When an account is already present, the session call is skipped and success goes to the
        // view directly.
        if (!ensureAccount()) {
            LoginManager.getInstance().refreshSession(false, loginListener);
        } else {
            onLoginSuccess();
        }

    }

    @Override
    public boolean ensureLogin() {
        // Returns false at once and starts a session refresh, so the caller learns the outcome
        // only through the listener callbacks.
        if (!ensureAccount()) {
            LoginManager.getInstance().refreshSession(true, loginListener);
            return false;
        }

        return true;
    }

    /**
     * 初始化登录监听器
     */
    private void initLoginListener() {
        loginListener = new AccountLoginListener(this);

    }

    /**
     * 跳转到个人信息界面
     */
    @Override
    public void gotoPersonalInfo() {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.getInstance().isEmpty2(accountVo)) {
            getView().gotoPersonalInfo(accountVo);
        }
    }

    /**
     * 跳转到会员卡列表界面
     */
    @Override
    public void gotoMemberCardList() {
        if (!isViewAttached()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("giveMemberCardListLogicName",
                PresenterLoader.MY_MEMBER_CARD_PRESENTER_CLASS);
        getView().gotoMemberCardList(bundle);

    }

    /**
     * 已登录时通知视图登录成功
     */
    final void onLoginSuccess() {
        if (!isViewAttached()) {
            return;
        }
        // ensureAccount runs again here, so the view gets the login manager's account as it is
        // now.
        if (ensureAccount()) {
            getView().loginSuccess(accountVo);
        }
    }

    /**
     * @return 是否成功保证了 accountVo 不为空
     */
    private boolean ensureAccount() {

        if (accountVo == null) {
            // The AccountVo is created once and then reused. Each call replaces its account model
            // with the current one, and checkIsNull decides the result.
            accountVo = new AccountVo(null);
        }
        //获取AccountVo
        accountVo.setAccountMo(LoginManager.getInstance().getCurrentAccount());
        return !accountVo.checkIsNull();
    }

    @Override
    public void detachView(boolean keepCache) {
        super.detachView(keepCache);
        // Removing the listener after super.detachView stops later login events from reaching this
        // presenter.
        LoginManager.getInstance().removeLoginListener(loginListener);
    }
}
