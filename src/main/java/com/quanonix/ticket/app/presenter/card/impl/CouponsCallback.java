/*
 * Callback for the coupon-list request of ConfirmOrderPresenter. It shows the loading view, then
 * on success marks coupons as requested, merges the returned coupons into the presenter's list
 * through CouponsVo.addAlldifferentCoupons and redraws the adapter; on failure it reports the
 * message. With no view attached nothing happens, and couponsRequested is not set either.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.CouponsVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

import java.util.List;

class CouponsCallback extends DefaultCallback<List<CouponMo>> {

    final ConfirmOrderPresenter presenter;

    CouponsCallback(ConfirmOrderPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if(presenter.isViewAttached()){
            presenter.getView().showLoadingView(false);
        }
    }

    @Override
    public void onSuccess(List<CouponMo> couponMos) {
        super.onSuccess(couponMos);
        if(presenter.isViewAttached()){
            presenter.couponsRequested=true;
            CouponsVo couponsVo = new CouponsVo(couponMos);
            // The merge takes the existing list, so coupons added earlier by AddCouponCallback are
            // combined with the fetched ones.
            presenter.coupons = couponsVo.addAlldifferentCoupons(presenter.coupons);
            //优惠券初始化
            presenter.getView().updateCouponAdapter(presenter.coupons, presenter.privilegeCouponCodes);
        }
    }

    @Override
    public void onFail(int retryFlag, int code, String info) {
        super.onFail(retryFlag, code, info);
        if(presenter.isViewAttached()){
            presenter.getView().getCouponsFail(info);
        }
    }
}
