/*
 * Serializable request model that looks up coupons for a card against a locked order, schedule,
 * seats and ticket price, with login required. The only constructor takes all seven query values,
 * so Java supplies no no-argument constructor. bindType is fixed to "CARD" by its initializer and
 * is not a constructor parameter.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

import java.io.Serializable;

public class GetCouponsRequest extends BaseRequest implements Serializable {

    //影院 id
    public String cinemaLinkId;
    public String cardNumber;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;

    public String ticketPrice;
    //座位列表
    public String seatIds;
    /**
     * Set by its initializer, not by the constructor, so it is "CARD" on every new instance.
     */
    public String bindType = "CARD";

    /**
     * Assigns each argument to the field of matching role; the first parameter feeds cinemaLinkId.
     */
    public GetCouponsRequest(String mCinemaLinkId, String cardNumber, String lockOrderId,
                             String scheduleId, String scheduleKey, String ticketPrice, String seatIds) {
        this.cinemaLinkId = mCinemaLinkId;
        this.cardNumber = cardNumber;
        this.lockOrderId = lockOrderId;
        this.scheduleId = scheduleId;
        this.scheduleKey = scheduleKey;
        this.ticketPrice = ticketPrice;
        this.seatIds = seatIds;
    }

    /**
     * Although declared after the constructor, these initializers run before its body, so all
     * three fields are already set when the constructor finishes.
     */
    public String API_NAME = "ykse.coupon.getCoupons";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
