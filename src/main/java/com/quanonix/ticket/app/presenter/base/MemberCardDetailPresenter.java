package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardDetailVInterface;

/**
 * Base for member card detail; attach binds the view and runs initData, but refresh must be
 * called separately.
 */
public abstract class MemberCardDetailPresenter extends MvpBasePresenter<AMemberCardDetailVInterface> {
    /**
     * Detaches the view; an implementation also cancels its requests here.
     */
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    public abstract Bundle saveState(Bundle outState);

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void gotoChangePassword();

    public abstract void gotoRecharge();

    public abstract void gotoRecords();

    public abstract void gotoCouponList();

    public abstract void unbindCard();

    public abstract void refresh();

    public void attach(AMemberCardDetailVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initialize(savedInstanceState, intent);
    }

    private void initialize(Bundle savedInstanceState, Intent intent) {
        initData(savedInstanceState, intent);
    }
}
