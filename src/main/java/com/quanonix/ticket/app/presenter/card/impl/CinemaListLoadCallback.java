/*
 * Handles cinema-list replies for CinemaListPresenter: it shows a loading dialog before the
 * request and closes it after cached data, fresh data or a failure. On failure it shows the
 * service message, if there is one, and then the no-cinema-list error. A non-empty fresh list is
 * also saved to preferences together with the city it belongs to, and this is the cache
 * CinemaHomePresenter.ensureCinema reads when it picks a cinema on its own.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

class CinemaListLoadCallback implements ResultCallback<List<CinemaMo>> {

    final CinemaListPresenter presenter;

    CinemaListLoadCallback(CinemaListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (!this.presenter.isViewAttached()) {
            return;
        }
        this.presenter.getView().showLoadingDialog(presenter.loadingText);
    }

    @Override
    public void onHitCache(boolean hasCache, List<CinemaMo> cinemaMos) {

        if (!presenter.isViewAttached()) {
            return;
        }


        if (hasCache) {
            presenter.showCinemas(cinemaMos);
            this.presenter.getView().cancelLoadingDialog();
        }

    }

    @Override
    public void onSuccess(List<CinemaMo> cinemaMos) {

        // Saving uses the application context and runs before the attach check, so the cache is
        // written even when the view is gone; a null or empty list leaves the earlier cache as it
        // was.
        if (cinemaMos != null && cinemaMos.size() > 0) {
            PreferenceHelper.put(TicketBaseApplication.getInstance(), "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE", PreferenceHelper.get(TicketBaseApplication.getInstance(), "selectCityCode"));
            PreferenceHelper.put(TicketBaseApplication.getInstance(), "com.quanonix.data.CURRENT_CINEMA_LIST", toVoList(cinemaMos));
        }

        if (presenter.isViewAttached()) {
            presenter.showCinemas(cinemaMos);
            this.presenter.getView().cancelLoadingDialog();
        }

    }

    /**
     * Needs a non-null list; onSuccess calls it only for a non-empty one.
     */
    List<CinemaVo> toVoList(List<CinemaMo> mos) {
        List<CinemaVo> vos = new ArrayList<CinemaVo>(mos.size());
        for (CinemaMo mo : mos) {
            vos.add(new CinemaVo(mo));
        }
        return vos;
    }


    @Override
    public void onFail(int bizCode, int errCode, String errMsg) {
        if (presenter.isViewAttached()) {
            this.presenter.getView().cancelLoadingDialog();
            // The error state below is shown whether or not a message tip was shown.
            if (!AppUtil.getInstance().isEmpty2(errMsg)) {
                this.presenter.getView().showTips(errMsg);
            }
            this.presenter.getView().showError(new Exception(presenter.noCinemaListText),false);
        }
    }
}
