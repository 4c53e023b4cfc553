/*
 * Holds a coupon request built from cinema, schedule, seat, lock-order and price details. The
 * coupon code and the price can be replaced afterwards on the same object.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetCouponRequest;

import java.io.Serializable;

public class GetCouponRequestMo implements Serializable{
    private GetCouponRequest getCouponRequest = new GetCouponRequest();
    /**
     * orderId goes to lockOrderId, seatIds to seatId and totalPrice to ticketPrice.
     */
    public GetCouponRequestMo(String cinemaLinkId, String couponType, String couponCode, String orderId, String scheduleId,
                              String scheduleKey, String seatIds, String totalPrice) {
        getCouponRequest.cinemaLinkId = cinemaLinkId;
        getCouponRequest.couponType = couponType;
        getCouponRequest.couponCode = couponCode;
        getCouponRequest.lockOrderId = orderId;
        getCouponRequest.scheduleId = scheduleId;
        getCouponRequest.scheduleKey = scheduleKey;
        getCouponRequest.seatId = seatIds;
        getCouponRequest.ticketPrice = totalPrice;
    }

    /**
     * Routes the code through setCouponCode, then overwrites the price, and leaves every other
     * field as built.
     */
    public void setCouponCodeAndPrice(String couponCode, String totalPrice) {
        setCouponCode(couponCode);
        getCouponRequest.ticketPrice = totalPrice;
    }

    public void setCouponCode(String couponCode) {
        getCouponRequest.couponCode = couponCode;
    }

    public GetCouponRequest getRequest() {
        return getCouponRequest;
    }
}
