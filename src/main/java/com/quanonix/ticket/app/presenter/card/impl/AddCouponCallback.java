/*
 * Callback for a request that fetches one coupon for ConfirmOrderPresenter. It shows a loading
 * state before the call. On success it appends the returned coupon as a CouponVo to the
 * presenter's coupon list and redraws the coupon adapter together with the privilege coupon codes;
 * on failure it reports the message. Each step runs only while the presenter's view is attached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class AddCouponCallback extends DefaultCallback<CouponMo> {
    final ConfirmOrderPresenter presenter;

    AddCouponCallback(ConfirmOrderPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onPreExecute() {
        if(presenter.isViewAttached()) {
            presenter.getView().showGetCouponLoading();
        }
    }

    @Override
    public void onSuccess(CouponMo couponMo) {
        super.onSuccess(couponMo);
        if(presenter.isViewAttached()){
            //加入到相应的列表中
            CouponVo couponVo = new CouponVo(couponMo);
            // The list is the presenter's own field, so the added coupon is still there on later
            // adapter refreshes.
            presenter.coupons.add(couponVo);
            //刷新
            presenter.getView().updateCouponAdapter(presenter.coupons, presenter.privilegeCouponCodes);
        }
    }

    @Override
    public void onFail(int retryFlag, int code, String info) {
        super.onFail(retryFlag, code, info);
        if(presenter.isViewAttached()) {
            presenter.getView().getCouponFail(info);
        }
    }
}
