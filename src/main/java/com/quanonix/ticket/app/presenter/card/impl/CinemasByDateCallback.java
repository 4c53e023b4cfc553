/*
 * Passes each stage of the cinema-by-date request on to CinemaListByFilmPresenter. It shows a
 * loading dialog before the call, shows the data on a cached hit or on success, and shows an error
 * view on failure. Each step is skipped while no view is attached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.ACinemaShowListByFilmIdVInterface;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

class CinemasByDateCallback implements ResultCallback<List<DateCinemasMo>> {
    final CinemaListByFilmPresenter presenter;

    CinemasByDateCallback(CinemaListByFilmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (this.presenter.isViewAttached()) {
            // loadingTip is set in setBundle before refresh starts the request, so it is available
            // here.
            this.presenter.getView().showLoadingDialog(this.presenter.loadingTip);
        }
    }

    @Override
    public void onHitCache(boolean cache, List<DateCinemasMo> cinemaByDateMos) {
        // Only cached results are shown here; fresh data arrives through onSuccess, so a cached
        // list can be drawn first and then replaced.
        if (this.presenter.isViewAttached() && cache) {
            this.presenter.showCinemaData( cinemaByDateMos);
            this.presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onSuccess(List<DateCinemasMo> cinemaByDateMos) {
        if (this.presenter.isViewAttached()) {
            this.presenter.showCinemaData(cinemaByDateMos);
            this.presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onFail(int errorType, int errorCode, String errorMessage) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().cancelLoadingDialog();
            // The server's message is shown as a tip only when it is non-empty; the generic
            // no-cinema error is shown either way.
            if (!AppUtil.getInstance().isEmpty2(errorMessage)) {
                this.presenter.getView().showTips(errorMessage);
            }
            this.presenter.getView().showError(new Exception(this.presenter.noCinemaListTip), false);
        }
    }
}
