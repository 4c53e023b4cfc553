/*
 * Serializable request model for fetching one coupon by code against a locked order, schedule,
 * seat and ticket price; login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

import java.io.Serializable;

public class GetCouponRequest extends BaseRequest implements Serializable {

    //影院 id
    public String cinemaLinkId;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;
    //座位列表
    public String seatId;
    /**
     * Null until set, like every parameter here except the API fields.
     */
    public String couponType;
    //券号
    public String couponCode;
    public String ticketPrice;

    /**
     * The API name, version and login flag are per-instance fields, initialized for each new
     * object.
     */
    public String API_NAME = "ykse.coupon.getCoupon";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

}
