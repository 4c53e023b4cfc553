/*
 * Declares the ticket-order calls: creating an order from goods or from a ticket request with
 * payment, a step before saving order state, fetching coupons or a single coupon, and reading pay
 * info. Results come back through ResultCallback objects. The two create calls also take an
 * Activity and a cinema id, and reset takes no arguments.
 */
package com.quanonix.ticket.biz.service;

import android.app.Activity;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.CreateTicketOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.requestMo.OrderAboutBeginRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

public abstract class OrderService extends ShawshankService {


    /**
     * Unlike every other member here, this one takes no mode and no callback.
     */
    public abstract void reset();


    /**
     * 下单选座
     *
     * @param mode
     * @param requestMo
     * @param resultCallback
     */
    public abstract void createOrder(final int mode, final Activity activity,
            final CreateGoodsOrderRequestMo requestMo, final String cinemaId,
            final ResultCallback<OrderResultMo> resultCallback);

    /**
     * Differs from createOrder only in taking a CreateTicketOrderRequestMo instead of a
     * CreateGoodsOrderRequestMo, and both answer with OrderResultMo. Here mode comes before the
     * Activity, the reverse of MemberCardService's rechargeCard, so the argument order must not be
     * copied across.
     */
    public abstract void createOrderWithPay(final int mode, final Activity activity,
            final CreateTicketOrderRequestMo requestMo, final String cinemaId,
            final ResultCallback<OrderResultMo> resultCallback);


    /**
     * 保存订单状态前预处理
     *
     * @param mode
     * @param requestMo
     * @param resultCallback
     */
    public abstract void beginOrder(final int mode,
            final OrderAboutBeginRequestMo requestMo,
            final ResultCallback<OrderAboutBeginMo> resultCallback)
            throws IllegalArgumentException;


    /**
     * 获取用户下单时可用/0元/价格固定的兑换券
     *
     * @param mode
     * @param requestMo
     * @param resultCallback
     */
    public abstract void getCoupons(final int mode, final GetCouponsRequestMo requestMo,
            final ResultCallback<List<CouponMo>>
                    resultCallback);



    /**
     * 获取订单支付信息
     *
     * @param mode
     * @param requestMo
     * @param resultCallback
     */
    public abstract void getPayInfo(final int mode,
            final GetPayInfoRequestMo requestMo, final ResultCallback<PayInfoMo> resultCallback);


    /**
     * 获取兑换券信息
     * @param mode
     * @param requestMo
     * @param resultCallback
     */
    public abstract void getCoupon(int mode, GetCouponRequestMo requestMo, ResultCallback<CouponMo> resultCallback);

}
