/*
 * Receives banner results for a FilmListPresenter. A cache hit with data and a network success
 * both go to handleBannerList, which builds bannerListVo and shows or hides the banner area. A
 * failure clears bannerListVo and shows the no-banner state. Nothing happens on any path once the
 * view is detached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

/**
 * banner请求回调
 */
class BannerCallback implements ResultCallback<List<BannerMo>> {
    /**
     * 影票presenter
     */
    final FilmListPresenter presenter;

    /**
     * 构造器
     *
     * @param presenter FilmListPresenter
     */
    BannerCallback(FilmListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unlike the film callbacks, no loading state is shown for banners.
     */
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onHitCache(boolean hasCache, List<BannerMo> bannerMoList) {
        if (presenter.isViewAttached() && hasCache) {
            presenter.handleBannerList(bannerMoList);
        }
    }

    @Override
    public void onSuccess(List<BannerMo> bannerMoList) {
        if (presenter.isViewAttached()) {
            presenter.handleBannerList(bannerMoList);
        }
    }

    @Override
    public void onFail(int bizCode, int netCode, String message) {
        if (presenter.isViewAttached()) {
            // Clearing this value lets refresh request the banners again.
            presenter.bannerListVo = null;
            presenter.getView().showNoBannerData();
        }
    }

}
