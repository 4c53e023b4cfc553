/*
 * Base presenter for recharging a member card. attach binds the view, runs initData, then
 * loadData, then submitRecharge, so submitRecharge is called during attach directly after loadData
 * returns.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardRechargeVInterface;

public abstract class MemberCardRechargePresenter extends MvpBasePresenter<AMemberCardRechargeVInterface> {
    public abstract Bundle saveState(Bundle outState);

    public abstract void initData(Bundle savedInstanceState, Intent intent);

    protected abstract void loadData();

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();

    public void attach(AMemberCardRechargeVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
        loadData();
        submitRecharge();
    }

    public abstract void submitRecharge();

    public abstract void onItemSelected(int position);

    public abstract void onItemClick(int position);

    /**
     * Abstract here, so binding a model by cinema id is up to the subclass and is not part of
     * attach.
     */
    public abstract void bindModel(String cinemaId);
}
