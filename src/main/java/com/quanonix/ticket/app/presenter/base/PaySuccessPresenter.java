/*
 * Base presenter for the payment success screen: attach binds the view, then initialize runs
 * initData with the saved state and intent followed by loadData, so loading starts only after
 * initData has returned.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.APaySuccessVInterface;

public abstract class PaySuccessPresenter extends MvpBasePresenter<APaySuccessVInterface> {
    public abstract Bundle saveState(Bundle outState);


    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void loadData();

    public abstract void showLoading();

    public abstract void hideLoading();

    public void attach(APaySuccessVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initialize(savedInstanceState, intent);
    }

    private void initialize(Bundle savedInstanceState, Intent intent) {
        initData(savedInstanceState, intent);
        loadData();
    }

}
