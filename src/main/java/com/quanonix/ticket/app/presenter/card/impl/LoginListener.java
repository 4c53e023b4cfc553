/*
 * Reacts to login events for CinemaListByFilmPresenter. After a successful login with a view
 * attached, it updates the login indicator and reloads the cinema list; failures and logouts
 * change nothing.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.common.login.listener.LoginStateListener;

class LoginListener implements LoginStateListener {
    final CinemaListByFilmPresenter presenter;

    LoginListener(CinemaListByFilmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginSuccess() {
        if (this.presenter.isViewAttached()) {
            this.presenter.updateLoginState();
            this.presenter.refresh();
        }
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onLogout() {
    }
}
