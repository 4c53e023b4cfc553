/*
 * Base presenter for a goods list inside a purchase flow. attach binds the view and runs a fixed
 * start-up sequence: initData reads the saved state and intent, bindModel loads the PayStepInfo
 * for the category the subclass reports, and loadData follows. Order matters: currentCategory is
 * asked only after initData has run, and loadData runs with the model already bound.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.PayStepInfo;
import com.quanonix.ticket.app.presenter.payment.loader.StepInfoLoader;
import com.quanonix.ticket.app.presenter.vInterface.AGoodListVInterface;

public abstract class GoodListPresenter extends MvpBasePresenter<AGoodListVInterface> {
    private StepInfoLoader factory;
    protected PayStepInfo model;


    public void attach(AGoodListVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initialize(savedInstanceState, intent);
    }

    private void initialize(Bundle savedInstanceState, Intent intent) {
        initData(savedInstanceState, intent);
        bindModel(currentCategory());
        loadData();
    }

    private void bindModel(String category) {
        // The loader is created on first use and reused by every later call.
        if (factory == null) {
            factory = new StepInfoLoader();
        }
        model = factory.loadStepInfo(category);
    }

    /**
     * Detaches the view; an implementation also cancels its requests here.
     */
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    public abstract Bundle saveState(Bundle outState);

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    protected abstract String currentCategory();

    protected abstract void loadData();

    public abstract void loadGoods();

    public abstract void backToSeat();

    public abstract void showEmpty();

    public abstract void startCountDown();

    public abstract void gotoNextStep();

    public abstract void addGood(int groupPosition, int position);

    public abstract void removeGood(int groupPosition, int position);
}
