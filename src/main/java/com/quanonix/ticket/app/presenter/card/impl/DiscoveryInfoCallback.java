/*
 * Receives discovery replies for CinemaHomePresenter. onPreExecute shows the empty state, and
 * onSuccess hides it again after binding. A cached hit with data and a failure both go through
 * onSuccess, the failure with null, so bindData then shows the error and empty states.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.contract.DiscoveryContract.DiscoveryView;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

class DiscoveryInfoCallback implements ResultCallback<DiscoveryInfoMo> {

    final CinemaHomePresenter presenter;

    DiscoveryInfoCallback(CinemaHomePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            this.presenter.getView().showEmpty();
        }
    }

    @Override
    public void onHitCache(boolean hasCache, DiscoveryInfoMo discoveryInfoMo) {
        if (hasCache) {
            onSuccess(discoveryInfoMo);
        }
    }

    @Override
    public void onSuccess(DiscoveryInfoMo discoveryInfoMo) {

        // Set before the attach check, so a reply that arrives while the view is detached still
        // stops setRefreshing(false) from reloading, even though its data is dropped.
        this.presenter.replyReceived = true;
        if (presenter.isViewAttached()) {
            this.presenter.discoveryInfo = discoveryInfoMo;
            this.presenter.bindData();
            this.presenter.getView().hideEmpty();
        }
    }

    @Override
    public void onFail(int bizCode, int errCode, String errMsg) {
        this.onSuccess(null);
    }
}
