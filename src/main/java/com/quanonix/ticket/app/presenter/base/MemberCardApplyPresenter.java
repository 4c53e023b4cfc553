/*
 * Base presenter for applying for a member card: choosing city, cinema and card grade, viewing
 * card details and submitting. attach binds the view and runs initData, then loads a PayFlowCheck
 * model keyed by what currentCategory returns, then calls loadData, so the model is bound before
 * loadData starts.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.PayFlowCheck;
import com.quanonix.ticket.app.presenter.payment.loader.PayFlowCheckLoader;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardApplyVInterface;

public abstract class MemberCardApplyPresenter extends MvpBasePresenter<AMemberCardApplyVInterface> {

    private PayFlowCheckLoader factory;
    protected PayFlowCheck model;


    public void attach(AMemberCardApplyVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initialize(savedInstanceState, intent);
    }

    private void initialize(Bundle savedInstanceState, Intent intent) {
        initData(savedInstanceState, intent);
        loadModel(currentCategory());
        loadData();
    }

    private void loadModel(String cinemaId) {
        // The loader is built lazily on the first call and kept for later ones.
        if (factory == null) {
            factory = new PayFlowCheckLoader();
        }
        model = factory.loadFlowCheck(cinemaId);
    }

    public abstract Bundle saveState(Bundle outState);

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    protected abstract String currentCategory();

    protected abstract void loadData();

    public abstract void loadCinemas();

    public abstract void showError();

    public abstract void loadGrades();

    public abstract void applySelectedCity();

    public abstract void gotoSelectCity();

    public abstract void selectCinema(int position);

    public abstract void loadCardDetail(int position);

    public abstract void submitApply(String cinemaId, String cinemaName, String isSell, String isVip, String cardSerial);

    public abstract Intent nextStep();

}
