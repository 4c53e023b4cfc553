/*
 * Sends ticket and goods order creation, pay info, coupon and order-start requests through a
 * Shawshank that prepareShawshank returns for the caller's request code. The two order-creating
 * methods wrap the callback in a PayListener, which also receives the Activity, the model's
 * member-card pay request and the from tag. Their responses therefore go through that listener
 * rather than straight to the caller, while the other methods pass the callback to BizRequest
 * directly. reset and cancel drive PayListener's static loading state, and cancel also passes the
 * code on to the inherited cancel.
 */
package com.quanonix.ticket.biz.order.impl;

import android.app.Activity;

import com.prisaro.movie.shawshank.Shawshank;
import com.prisaro.movie.shawshank.ShawshankRequest;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.request.CreateGoodsOrderRequest;
import com.quanonix.ticket.biz.request.CreateTicketOrderRequest;
import com.quanonix.ticket.biz.request.GetCouponRequest;
import com.quanonix.ticket.biz.request.GetCouponsRequest;
import com.quanonix.ticket.biz.request.GetPayInfoRequest;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.CreateTicketOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.requestMo.OrderAboutBeginRequestMo;
import com.quanonix.ticket.biz.response.CreateGoodsOrderResponse;
import com.quanonix.ticket.biz.response.CreateTicketOrderResponse;
import com.quanonix.ticket.biz.response.GetCouponResponse;
import com.quanonix.ticket.biz.response.GetCouponsResponse;
import com.quanonix.ticket.biz.response.GetPayInfoResponse;
import com.quanonix.ticket.biz.response.OrderAboutBeginResponse;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.PayListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

public class OrderRemoteImpl extends OrderService {
    /**
     * Uses ShawshankRequest rather than BizRequest because the listener here is a PayListener
     * built around resultCallback, together with the Activity, the member-card pay request and
     * from.
     */
    @Override
    public void createOrderWithPay(int reqCode, Activity activity, CreateTicketOrderRequestMo createTicketOrderRequestMo, String from, ResultCallback<OrderResultMo> resultCallback) {
        Shawshank shawshank = prepareShawshank(reqCode);
        CreateTicketOrderRequest request = createTicketOrderRequestMo.getCreateTicketOrderRequest();
        shawshank.asyncRequest(new ShawshankRequest(request, CreateTicketOrderResponse.class, true, 701, new PayListener(resultCallback, activity, createTicketOrderRequestMo.getMemberCardPayRequest(), from)));
    }

    /**
     * Same flow as createOrderWithPay, but for goods: the goods request and its member-card pay
     * request both come from the one model object.
     */
    @Override
    public void createOrder(int reqCode, Activity activity, CreateGoodsOrderRequestMo createGoodsOrderRequestMo, String from, ResultCallback<OrderResultMo> resultCallback) {
        Shawshank shawshank = prepareShawshank(reqCode);
        CreateGoodsOrderRequest request = createGoodsOrderRequestMo.getCreateGoodsOrderRequest();
        shawshank.asyncRequest(new ShawshankRequest(request, CreateGoodsOrderResponse.class, true, 702, new PayListener(resultCallback, activity, createGoodsOrderRequestMo.getMemberCardPayRequest(), from)));
    }

    @Override
    public void getPayInfo(int reqCode, GetPayInfoRequestMo getPayInfoRequestMo, ResultCallback<PayInfoMo> resultCallback) {
        Shawshank shawshank = prepareShawshank(reqCode);
        GetPayInfoRequest request = getPayInfoRequestMo.getGetPayInfoRequest();
        shawshank.asyncRequest(new BizRequest(request, GetPayInfoResponse.class, true, 703, resultCallback));
    }

    @Override
    public void getCoupon(int reqCode, GetCouponRequestMo getCouponRequestMo, ResultCallback<CouponMo> resultCallback) {
        Shawshank shawshank = prepareShawshank(reqCode);
        GetCouponRequest request = getCouponRequestMo.getRequest();
        shawshank.asyncRequest(new BizRequest(request, GetCouponResponse.class, true, 706, resultCallback));
    }

    /**
     * Unlike getCoupon above, which yields a single CouponMo, the callback here receives a List of
     * CouponMo.
     */
    @Override
    public void getCoupons(int reqCode, GetCouponsRequestMo getCouponsRequestMo, ResultCallback<List<CouponMo>> resultCallback) {
        Shawshank shawshank = prepareShawshank(reqCode);
        GetCouponsRequest request = getCouponsRequestMo.getCouponsRequest();
        shawshank.asyncRequest(new BizRequest(request, GetCouponsResponse.class, true, 707, resultCallback));
    }

    /**
     * PayListener.showLoading is static, so this is not tied to any one request code.
     */
    @Override
    public void reset(){
        PayListener.showLoading();
    }

    @Override
    public void cancel(int reqCode){
        // Loading is hidden before the inherited cancel runs, so the indicator is cleared even if
        // that call throws.
        PayListener.hideLoading();
        super.cancel(reqCode);
    }

    @Override
    public void beginOrder(int reqCode, OrderAboutBeginRequestMo orderAboutBeginRequestMo, ResultCallback<OrderAboutBeginMo> resultCallback) throws IllegalArgumentException {
        prepareShawshank(reqCode)
                .asyncRequest(new BizRequest(orderAboutBeginRequestMo.getOrderAboutBeginRequest(), OrderAboutBeginResponse.class, true, 708, resultCallback));
    }
}
