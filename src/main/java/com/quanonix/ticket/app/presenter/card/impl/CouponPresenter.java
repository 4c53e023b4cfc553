/*
 * Collects scanned coupon codes and checks each new one with the order service. The coupon list
 * and the request template come from the launching intent or, after recreation, from saved state,
 * and saveState writes them back under the same keys. scanBarcode filters out empty and duplicate
 * codes before it sends a request. CouponCallback adds each coupon that is found, and refresh
 * hands the whole list back through getView().back.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.BarcodePresenter;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;

/**
 * 优惠券视图展示presenter
 */
public class CouponPresenter extends BarcodePresenter {
    private OrderService     couponService;
    private GetCouponRequestMo couponRequest;
    private DefaultCallback<CouponMo>  couponCallback;
    /**
     * The presenter's hash code is the request id, so detachView can cancel this presenter's
     * pending lookup.
     */
    private int              requestId = hashCode();
    ArrayList<CouponVo> coupons;

    @Override
    protected void initData(Bundle savedState, Intent intent) {
        couponService = (OrderService) ShawshankServiceManager.getSafeShawshankService(
                OrderService.class.getName(), OrderRemoteImpl.class.getName());
        // Saved state fills only fields that are still empty, so values already in memory are
        // kept.
        if (savedState != null) {
            if (couponRequest == null) {
                couponRequest = (GetCouponRequestMo) savedState.get("getCouponRequest");
            }
            if (coupons == null || coupons.isEmpty()) {
                coupons = (ArrayList<CouponVo>) savedState.get("allCouponCodeList");
            }
        } else if (intent != null) {
            coupons = (ArrayList<CouponVo>) intent.getSerializableExtra("allCouponCodeList");
            couponRequest = (GetCouponRequestMo) intent.getSerializableExtra("getCouponRequest");
        }
        initCallback();
    }

    private void initCallback() {
        couponCallback = new CouponCallback(this);
    }

    @Override
    public void scanBarcode(String param) {
        if (!isViewAttached()) {
            return;
        }
        // The list is created when first needed, so the duplicate check and CouponCallback have a
        // list to use even when none was passed in.
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        if (AppUtil.getInstance().isEmpty2(param)) {
            getView().couponIsEmpty();
        } else {
            boolean flag = false;
            for (CouponVo vo : coupons) {
                // Every coupon is checked with |= and the loop does not stop early. Example: with
                // codes [A, B], scanning B sets flag to true and sends no request.
                flag |= vo.getCouponCode().equals(param);
            }
            if (flag) {
                getView().hasCouponCode();
            } else {
                if (null != couponRequest) {
                    // The same request object is reused, with its code overwritten on each scan.
                    couponRequest.setCouponCode(param);
                    couponService.getCoupon(requestId, couponRequest, couponCallback);
                } else {
                    // Without a request template from the intent or saved state no lookup can be
                    // made, so the view is told the value is illegal.
                    getView().illegalValue();
                }
            }
        }
    }

    @Override
    public void refresh() {
        if (isViewAttached()) {
            Bundle data = new Bundle();
            data.putSerializable("allCouponCodeList", coupons);
            getView().back(data);
        }
    }


    @Override
    public Bundle saveState(Bundle bundle) {
        if (couponRequest != null) {
            bundle.putSerializable("getCouponRequest", couponRequest);
        }
        // An empty list is not saved, which matches initData treating an empty list as missing.
        if(coupons != null && !coupons.isEmpty()) {
            bundle.putSerializable("allCouponCodeList", coupons);
        }
        return bundle;
    }

    @Override
    public void detachView(boolean keepCache) {
        couponService.cancel(requestId);
        super.detachView(keepCache);
    }
}
