/*
 * Base presenter for the main page with fragments, a toolbar, loading state and city location
 * handling. attach binds the view and only stores the saved-state bundle; initData, restoreState
 * and bindModel are left to the subclass, and bindModel loads a PromoLogic model by flow name,
 * replacing any earlier one.
 */
package com.quanonix.ticket.app.presenter.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.PromoLogic;
import com.quanonix.ticket.app.presenter.payment.loader.PromoLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.AMainPageVInterface;

public abstract class MainPagePresenter extends MvpBasePresenter<AMainPageVInterface> {
    protected PromoLogic model;
    protected Bundle bundle;

    protected abstract void initData(Bundle savedInstanceState);


    protected abstract void selectFragment(int position);

    protected abstract void initFragment(int position);

    public abstract void initToolBar();

    protected abstract void initView();

    protected abstract void showLoading();

    protected abstract void hideLoading();

    protected abstract void onLocationFailed();

    protected abstract void offerCitySwitch();

    protected abstract void restoreState(Bundle savedInstanceState);

    protected void bindModel(String flowName) {
        this.model = PromoLogicLoader.loadPromoLogic(flowName);
    }

    /**
     * Stores the reference as given; a null bundle is kept as null.
     */
    protected void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void attach(AMainPageVInterface vInterface, Bundle savedInstanceState) {
        super.attachView(vInterface);
        setBundle(savedInstanceState);
    }
}
