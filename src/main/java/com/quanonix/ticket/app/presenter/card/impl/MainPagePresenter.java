/*
 * Main page presenter that tracks the current fragment by its view id and takes the view through
 * the startup sequence in setBundle; attach calls bindModel with
 * PromoLogicLoader.PROMO_LOGIC_CLASS after the base attach. The current id survives recreation:
 * restoreState writes it into the outgoing Bundle and initData reads it back. The stored
 * preferences "selectCityCode" and "cityCode" decide whether a failed location sends the user to
 * city selection and whether a switch-city dialog is offered.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.os.Bundle;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.payment.loader.PromoLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.AMainPageVInterface;
import com.quanonix.ticket.app.ui.activity.SelectCityActivity;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.lifecycle.AppStateManager;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;

public class MainPagePresenter extends com.quanonix.ticket.app.presenter.base.MainPagePresenter {
    /**
     * -1 means no fragment has been chosen yet; initData replaces it with R.id.layout_film.
     */
    private int currentFragmentId = -1;
    /**
     * Stays true once the switch-city dialog has been shown, so offerCitySwitch offers the dialog
     * at most once per presenter.
     */
    private boolean citySwitchShown = false;

    @Override
    public void attach(AMainPageVInterface viewInterface, Bundle argumentObject) {
        super.attach(viewInterface, argumentObject);
        super.bindModel(PromoLogicLoader.PROMO_LOGIC_CLASS);
    }

    @Override
    protected void setBundle(Bundle argumentObject) {
        super.setBundle(argumentObject);
        initView();
        // Runs before initFragment and selectFragment, which both read currentFragmentId.
        initData(argumentObject);
        initFragment(currentFragmentId);
        selectFragment(currentFragmentId);
        initCity();
    }

    @Override
    public void initToolBar() {
        if (this.isViewAttached()) {
            this.getView().initToolBar(currentFragmentId);
        }
    }

    @Override
    protected void showLoading() {

    }

    @Override
    protected void hideLoading() {

    }

    @Override
    public void restoreState(Bundle outState) {
        outState.putInt("currentId", currentFragmentId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            // Bundle.getInt yields 0 when "currentId" is missing, and 0 does not trigger the
            // default below.
            currentFragmentId = savedInstanceState.getInt("currentId");
        }
        if (currentFragmentId == -1) {
            currentFragmentId = R.id.layout_film;
        }

    }

    @Override
    public void onLocationFailed() {
        AppStateManager.getInstance().notifyBackground();
        if (this.isViewAttached()) {
            String city = PreferenceHelper.getInstance(TicketBaseApplication.getInstance().getApplicationContext()).getString("selectCityCode");
            // The user is sent to SelectCityActivity only when no city has been chosen before;
            // with a stored choice, nothing else happens.
            if (AppUtil.getInstance().isEmpty2(city)) {
                Bundle bundle = new Bundle();
                bundle.putString("skipClassName", SelectCityActivity.class.getName());
                this.getView().pageSkip(bundle);
            }
        }
    }

    @Override
    public void offerCitySwitch() {
        if (this.isViewAttached()) {
            String selectCityCode = PreferenceHelper.getInstance(TicketBaseApplication.getInstance().getApplicationContext()).getString("selectCityCode");
            String cityCode = PreferenceHelper.getInstance(TicketBaseApplication.getInstance().getApplicationContext()).getString("cityCode");
            // The dialog needs a non-empty "cityCode" that differs from "selectCityCode"; e.g. a
            // stored choice X with located city Y shows it, while X and X do not.
            if (!citySwitchShown && !AppUtil.getInstance().isEmpty2(cityCode) && !cityCode.equals(selectCityCode)) {
                getView().showSwitchCityDialog();
                // This line is only reached while citySwitchShown is false, so the toggle always
                // sets it to true.
                citySwitchShown = !citySwitchShown;
            }
        }
    }


    public void initCity() {
        if (this.isViewAttached()) {
            this.getView().initCity();
        }
    }

    @Override
    protected void initView() {
        if (this.isViewAttached()) {
            this.getView().initView();
        }
    }

    @Override
    public void initFragment(int index) {
        if (this.isViewAttached()) {
            this.getView().initFragment(index);
        }
    }

    @Override
    public void selectFragment(int index) {
        if (this.isViewAttached()) {
            this.getView().selectFragment(index);
            // The id is recorded only when the view is attached, so a call made while detached
            // leaves the current fragment unchanged.
            currentFragmentId = index;
        }
    }

}
