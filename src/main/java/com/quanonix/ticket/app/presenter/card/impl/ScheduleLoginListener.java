/*
 * Reacts to a session refresh started by CinemaSchedulePresenter.refreshSession. After a
 * successful login it writes two preference flags, needRefreshCinemaShowList and
 * needRefreshMainCinemaList, as true through the view's context. It then updates the login display
 * and reloads the schedules, whose response also updates the bind-card prompt. Failed logins and
 * logouts do nothing.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.AFilmScheduleVInterface;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.preference.PreferenceHelper;

class ScheduleLoginListener implements LoginStateListener {

    final CinemaSchedulePresenter presenter;

    ScheduleLoginListener(CinemaSchedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginSuccess() {
        if (presenter.isViewAttached()) {
            PreferenceHelper.getInstance(
                    ((AFilmScheduleVInterface) presenter
                            .getView()).getContext())
                            .putBoolean(
                                    "needRefreshCinemaShowList",
                                    true);
                            PreferenceHelper.getInstance(
                                    ((AFilmScheduleVInterface) presenter
                                            .getView()).getContext())
                                            .putBoolean(
                                                    "needRefreshMainCinemaList",
                                                    true);
                            // Login state is shown at once; the bind-card prompt waits for
                            // refresh's response in handleScheduleList.
                            presenter.refreshLoginState();
                            presenter.refresh();
        }
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onLogout() {

    }
}
