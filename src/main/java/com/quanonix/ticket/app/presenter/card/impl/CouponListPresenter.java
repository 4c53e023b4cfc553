/*
 * Loads the coupons of one member card and hands them to the coupon list view. attach obtains the
 * order service and a CouponListCallback. initData takes the card from the saved bundle or the
 * launching intent and starts the first request through setRefreshing. The callback writes the
 * converted coupons back into this presenter, and every request carries taskId so detachView can
 * cancel whatever is still pending.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.vInterface.ACouponListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

import java.util.List;

public class CouponListPresenter extends com.quanonix.ticket.app.presenter.base.CouponListPresenter {
    private DefaultCallback<List<CouponMo>> callback;
    private OrderService couponService;
    List<CouponVo> coupons;
    boolean loading = false;
    private MemberCardVo memberCard;
    /**
     * Fixed once from hashCode(); the same value tags each getCoupons call and the cancel in
     * detachView.
     */
    private int taskId = hashCode();

    @Override
    public void attach(ACouponListVInterface vInterface, Bundle bundle, Intent intent) {
        // Service and callback are created before super.attach because setRefreshing needs both,
        // so they must exist before any load starts.
        this.couponService = (OrderService) ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), OrderRemoteImpl.class.getName());
        initCallback();
        super.attach(vInterface, bundle, intent);
    }

    private void initCallback() {
        this.callback = new CouponListCallback(this);
    }

    @Override
    protected void initData(Bundle bundle, Intent intent) {
        if (bundle != null) {
            // A card already held wins over the bundle's copy, while the intent path always
            // overwrites it.
            if (this.memberCard == null) {
                this.memberCard = (MemberCardVo) bundle.get("memberCard");
            }
        } else if (intent != null) {
            this.memberCard = (MemberCardVo) intent.getSerializableExtra("memberCard");
        }
        setRefreshing(false);
    }

    @Override
    public Bundle saveState(Bundle bundle) {
        return null;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Without a card nothing is requested; loading is stored for the callback, which passes it
        // to showLoading.
        if (this.memberCard != null) {
            this.loading = isRefreshing;
            this.couponService.getCoupons(this.taskId, new GetCouponsRequestMo(this.memberCard.getCardCinemaLinkId(), this.memberCard.getCardNumber()), this.callback);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void detachView(boolean isFinishing) {
        this.couponService.cancel(this.taskId);
        super.detachView(isFinishing);
    }
}
