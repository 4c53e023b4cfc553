/*
 * Base presenter for a film detail screen with tabs, stills, comments and ticket buying. attach
 * binds the view, stores the saved-state bundle and loads a ToolLogic model for the flow name, in
 * that order; initData and refresh are left for the subclass to call.
 */
package com.quanonix.ticket.app.presenter.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.ToolLogic;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.AFilmDetailVInterface;

public abstract class FilmDetailPresenter extends MvpBasePresenter<AFilmDetailVInterface> {
    protected ToolLogic model;
    protected Bundle bundle;

    protected abstract void initData(Bundle savedInstanceState);

    public abstract void writeComment();

    public abstract void gotoStills();

    public abstract void gotoCommentList();

    public abstract void selectTab(int position);

    public abstract void onItemSelected(int position);

    public abstract void gotoStillsPager(int position);

    protected abstract void refresh();

    public abstract void buyTicket();

    public abstract void back();


    protected void bindModel(String flowName) {
        // Each call replaces the model, so attaching again with another flow name switches to that
        // flow's model.
        this.model = ToolLogicLoader.loadToolLogic(flowName);
    }

    protected void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void attach(AFilmDetailVInterface vInterface, Bundle savedInstanceState, String flowName) {
        super.attachView(vInterface);
        setBundle(savedInstanceState);
        bindModel(flowName);
    }
}
