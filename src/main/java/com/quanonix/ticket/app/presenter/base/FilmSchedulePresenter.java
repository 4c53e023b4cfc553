/*
 * Base presenter for a cinema schedule screen: choosing film, date and session, listing activities
 * and handling login and card binding. attach binds the view, keeps the saved-state bundle and
 * loads a ToolLogic model for the flow name, so once attach returns all three are set; initData is
 * not called from here.
 */
package com.quanonix.ticket.app.presenter.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.ToolLogic;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.AFilmScheduleVInterface;

public abstract class FilmSchedulePresenter extends MvpBasePresenter<AFilmScheduleVInterface> {
    protected ToolLogic model;
    protected Bundle bundle;

    protected abstract void initData(Bundle savedInstanceState);

    public abstract void selectNextAvailableDate();

    public abstract void gotoCinemaDetail();

    public abstract void toggleActivityList();

    public abstract void openActivity(int position);

    public abstract void gotoSeatIfOnSale(int position);

    public abstract void selectFilm(int position);

    public abstract void selectDate(int position);

    public abstract void refreshSession();

    protected abstract void refresh();

    public abstract void back();

    public abstract void gotoBindCard();

    public abstract void refreshLoginAndBindCard();

    public abstract void selectSchedule(int position);

    protected void bindModel(String flowName) {
        // The model is looked up by flow name through ToolLogicLoader and replaces any earlier
        // one.
        this.model = ToolLogicLoader.loadToolLogic(flowName);
    }

    protected void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    public void attach(AFilmScheduleVInterface vInterface, Bundle savedInstanceState, String flowName) {
        super.attachView(vInterface);
        setBundle(savedInstanceState);
        bindModel(flowName);
    }
}
