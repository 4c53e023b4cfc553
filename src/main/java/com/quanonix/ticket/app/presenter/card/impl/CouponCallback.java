/*
 * Handles one coupon lookup for CouponPresenter. The base DefaultCallback handling runs first.
 * Then, while a view is attached, a found coupon is wrapped in a CouponVo, added to the
 * presenter's list and reported with its name and usability. A failure passes its message to
 * getCouponFail.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.ABarcodeVInterface;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class CouponCallback extends DefaultCallback<CouponMo> {

    final CouponPresenter presenter;

    CouponCallback(CouponPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().loadingCouponCode();
    }

    @Override
    public void onSuccess(CouponMo couponMo) {
        super.onSuccess(couponMo);
        if (!presenter.isViewAttached()) {
            return;
        }
        CouponVo couponVo = new CouponVo(couponMo);
        // Adding the coupon here lets scanBarcode treat the same code as a duplicate on a later
        // scan.
        presenter.coupons.add(couponVo);
        presenter.getView().loadingSuccess(couponVo.getName(), couponVo.canUse());
    }

    @Override
    public void onFail(int bizCode, int netCode, String message) {
        super.onFail(bizCode, netCode, message);
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().getCouponFail(message);
    }
}
