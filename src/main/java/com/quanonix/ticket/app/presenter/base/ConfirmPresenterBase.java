package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardConfirmOrderVInterface;

/**
 * Base for confirming a member card application; attaching reads the application and loads the
 * pay tools.
 */
public abstract class ConfirmPresenterBase extends MvpBasePresenter<AMemberCardConfirmOrderVInterface> {

    /**
     * The order matters. The view is attached first, then initData reads the application, and only
     * then can applyMemberCard load pay tools for it.
     */
    public void attachView(AMemberCardConfirmOrderVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
        applyMemberCard();
    }

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    /**
     * Loads the pay tools that the application can be paid with.
     */
    public abstract void applyMemberCard();

    public abstract void pay();

    public abstract void queryOrderStatus();

    public abstract void applyForOther();

    public abstract void onPayFinished();

    public abstract void onPayToolSelected(int position);

    /**
     * Releases the presenter when the screen is left: its requests are cancelled and the view is
     * detached.
     */
    public void onDestroy() {
        // false: the presenter is not kept for a new view.
        detachView(false);
    }

    /**
     * Detaches the view; an implementation also cancels its requests here.
     */
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }
}
