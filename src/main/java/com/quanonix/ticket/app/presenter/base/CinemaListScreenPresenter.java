/*
 * Base presenter for a cinema list screen that keeps a saved-state bundle and a ToolLogic model
 * for subclasses. attach only binds the view and stores the bundle; initData, bindModel and the
 * loading steps are left for the subclass to call, so the model stays null until bindModel has
 * run.
 */
package com.quanonix.ticket.app.presenter.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.ToolLogic;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;

public abstract class CinemaListScreenPresenter extends MvpBasePresenter<FCinemaListVInterface> {

    protected abstract void initData(Bundle savedInstanceState);

    public abstract void gotoSearchCinema();

    public abstract void openBanner(int position);

    public abstract void selectCinema(int position);

    protected abstract void refresh();

    public abstract void gotoSelectCity();

    protected abstract void loadBanners();

    protected void bindModel(String flowName) {
        // Replaces any earlier model with the one ToolLogicLoader returns for this flow name.
        this.model = ToolLogicLoader.loadToolLogic(flowName);
    }

    protected void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    protected ToolLogic model;
    protected Bundle bundle;

    public void attach(FCinemaListVInterface vInterface, Bundle savedInstanceState) {
        super.attachView(vInterface);
        setBundle(savedInstanceState);
    }
}
