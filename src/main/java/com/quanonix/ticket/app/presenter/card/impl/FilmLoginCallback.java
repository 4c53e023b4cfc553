/*
 * Login listener for the comment flow: after a successful login it opens the comment editor
 * through skipToComment if the view is still attached, and it ignores failure and logout.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.common.login.listener.LoginStateListener;

class FilmLoginCallback implements LoginStateListener {
    final FilmDetailPresenter presenter;

    FilmLoginCallback(FilmDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginSuccess() {
        if (this.presenter.isViewAttached()) {
            this.presenter.skipToComment();
        }
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onLogout() {
    }
}
