/*
 * Base presenter listing cinema show schedules for one film. attach binds the view, keeps the
 * saved-state bundle and loads a ToolLogic model for the given flow name, in that order, so once
 * attach returns the view, bundle and model are all set; initData is not called from here.
 */
package com.quanonix.ticket.app.presenter.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.ToolLogic;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.ACinemaShowListByFilmIdVInterface;

public abstract class CinemaShowListPresenter extends MvpBasePresenter<ACinemaShowListByFilmIdVInterface> {
    protected ToolLogic model;
    protected Bundle bundle;

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Takes a variable argument list of plain objects, so the base class fixes neither their count
     * nor their types.
     */
    public abstract void selectSchedule(Object... objects);

    public abstract void gotoSearchCinema();

    public abstract void checkLoginState();

    public abstract void refreshSession();

    public abstract void selectDate(int position);

    public abstract void selectCinema(int position);

    protected abstract void refresh();

    public abstract void loadData();

    public abstract void back();


    protected void bindModel(String flowName) {
        this.model = ToolLogicLoader.loadToolLogic(flowName);
    }

    protected void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void attach(ACinemaShowListByFilmIdVInterface vInterface, Bundle savedInstanceState, String flowName) {
        super.attachView(vInterface);
        setBundle(savedInstanceState);
        bindModel(flowName);
    }
}
