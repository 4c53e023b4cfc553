/*
 * Relays login-state events from the login manager to an AccountPresenter. Success goes to the
 * presenter, which checks the account again itself. Failure and logout reach the view as loginFail
 * and loginCancel, and only while a view is attached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.FUserVInterface;
import com.quanonix.ticket.common.login.listener.LoginStateListener;

class AccountLoginListener implements LoginStateListener {

    final AccountPresenter presenter;

    AccountLoginListener(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginSuccess() {
        presenter.onLoginSuccess();
    }

    @Override
    public void onLoginFailed() {

        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().loginFail();
    }

    @Override
    public void onLogout() {

        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().loginCancel();
    }

}
