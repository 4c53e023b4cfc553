/*
 * Base presenter for the member card list with filtering, refresh and entry points to apply, bind
 * and recharge. attach binds the view, runs initData, loads a PaymentPresenter model for the
 * current cinema and the filter view, then calls loadData. The model field is public, so other
 * code can reach it once attach has run.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.PaymentPresenter;
import com.quanonix.ticket.app.presenter.payment.loader.PresenterLoader;
import com.quanonix.ticket.app.presenter.payment.view.PaymentView;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardListVInterface;

public abstract class MemberCardListPresenter extends MvpBasePresenter<AMemberCardListVInterface> {

    public PaymentPresenter model;
    private PresenterLoader factory;

    public void attach(AMemberCardListVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
        loadModel(currentCinema(), currentFilter());
        loadData();
    }

    private void loadModel(String cinemaId, PaymentView view) {
        // The loader is created on first use and reused afterwards.
        if (factory == null) {
            factory = new PresenterLoader();
        }
        model = factory.loadPresenter(cinemaId, view);
    }

    public abstract Bundle saveState(Bundle outState);

    public abstract void initData(Bundle savedInstanceState, Intent intent);

    protected abstract String currentCinema();

    protected abstract PaymentView currentFilter();

    protected abstract void loadData();

    public abstract void setRefreshing(boolean isRefreshing);

    public abstract void refresh();

    public abstract void onItemSelected(int position);

    public abstract void onItemClick(int position);

    public abstract void onFilterChanged(String filter);

    public abstract Intent openApply();

    public abstract Intent openBind();

    public abstract Intent openRecharge();
}
