/*
 * Receives the coupon request's events for CouponListPresenter and drives its view: a loading
 * indicator before the call, then the empty state, a refreshed list or a failure message. Each
 * event is dropped once the view is detached, so a response that arrives after detach does
 * nothing.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.ACouponListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CouponsVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

class CouponListCallback extends DefaultCallback<List<CouponMo>> {
    final CouponListPresenter presenter;

    CouponListCallback(CouponListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showLoading(this.presenter.loading);
        }
    }

    @Override
    public void onSuccess(List<CouponMo> couponList) {
        if (this.presenter.isViewAttached()) {
            // An empty or null list shows the empty state and leaves the presenter's previous
            // coupons untouched.
            if (AppUtil.getInstance().isEmpty2(couponList)) {
                this.presenter.getView().emptyCoupon();
                return;
            }
            this.presenter.coupons = new CouponsVo(couponList).getCouponVos();
            this.presenter.getView().refreshAdapter(this.presenter.coupons);
        }
    }

    @Override
    public void onFail(int component, int errorCode, String errorMsg) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().loadCouponFail(errorMsg);
        }
    }
}
