/*
 * Receives the goods request made in GoodListPresenter.loadGoods and passes each outcome back to
 * that presenter. Goods data is stored in the presenter's goods field and run through updateGoods;
 * failures go to the view or to the presenter's login handling.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.AGoodListVInterface;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class GoodsLoadCallback implements ResultCallback<GoodsMo> {
    final GoodListPresenter presenter;

    GoodsLoadCallback(GoodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().loadingPosList();
        }
    }

    @Override
    public void onHitCache(boolean isDataEmpty, GoodsMo data) {
        // Cached data is applied only when the isDataEmpty flag is true; otherwise the cache hit
        // is ignored.
        if (isDataEmpty) {
            this.presenter.goods = data;
            this.presenter.updateGoods(this.presenter.goods);
        }
    }

    @Override
    public void onSuccess(GoodsMo data) {
        this.presenter.goods = data;
        // updateGoods runs even with no view attached, so goodsGroups is non-null for the check
        // that follows.
        this.presenter.updateGoods(this.presenter.goods);
        if (this.presenter.isViewAttached() && !AppUtil.getInstance().isEmpty2(this.presenter.goodsGroups.getGroups())) {
            this.presenter.getView().loadPosListSuccess(this.presenter.goodsGroups.getGroups(), this.presenter.seatCount);
            // Preselection comes after the list is shown, so the silent adds refresh rows the view
            // already holds.
            this.presenter.deselectGoodsById(this.presenter.goodsGroups.getGroups(), this.presenter.selectedGoodId);
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().showNoData();
        }
    }

    @Override
    public void onFail(int errCode, int errId, String msg) {
        if (this.presenter.isViewAttached()) {
            // Error code 3 goes to the presenter's step-based login handling; any other code shows
            // the message as a load failure.
            if (errCode == 3) {
                this.presenter.handleLoginResult();
            } else {
                this.presenter.getView().loadPosListFail(msg);
            }
        }
    }
}
