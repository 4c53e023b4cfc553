package com.quanonix.ticket.app.presenter.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.FUserVInterface;

/**
 * Base for the user tab; attaching a view also sets up the login listening again.
 */
public abstract class UserPresenterBase extends MvpBasePresenter<FUserVInterface> {

    @Override
    public void attachView(FUserVInterface view) {
        // super runs first so that initialize sees the new view. initialize runs on every attach,
        // not only the first one.
        super.attachView(view);
        initialize();
    }

    protected abstract void initialize();

    /**
     * Refreshes the session and opens the login page when nobody is logged in.
     */
    public abstract void forceRefresh();

    public abstract void refresh();

    /**
     * @return whether someone is logged in; if not, the login page is opened
     */
    public abstract boolean ensureLogin();

    public abstract void gotoPersonalInfo();

    public abstract void gotoMemberCardList();
}
