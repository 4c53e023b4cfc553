/*
 * Receives banner replies for a CinemaListPresenter and does nothing once the view is detached. A
 * cached result is shown only when the cache actually held data, a live result goes straight to
 * showBanners, and a failure shows the no-banner state.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

class BannerListCallback implements ResultCallback<List<BannerMo>> {

    final CinemaListPresenter presenter;

    BannerListCallback(CinemaListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onHitCache(boolean hasCache, List<BannerMo> bannerMos) {
        if (!presenter.isViewAttached()) {
            return;
        }

        if (hasCache) {
            presenter.showBanners(bannerMos);
        }
    }

    @Override
    public void onSuccess(List<BannerMo> bannerMos) {
        if (presenter.isViewAttached()) {
            presenter.showBanners(bannerMos);
        }
    }

    /**
     * The failure codes and message are not used, so every failure ends in the same no-banner
     * state.
     */
    @Override
    public void onFail(int bizCode, int errCode, String errMsg) {

        if (!this.presenter.isViewAttached()) {
            return;
        }
        this.presenter.getView().showNoBannerData();
    }
}
