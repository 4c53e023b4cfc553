/*
 * Builds a coupon-list request in one of two forms, by seat selection or by mobile number, and
 * passes null for whatever the chosen form lacks.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetCouponsRequest;

import java.io.Serializable;

public class GetCouponsRequestMo implements Serializable {
    private GetCouponsRequest getCouponsRequest;

    public GetCouponsRequestMo(String cinemaLinkId, String seatNumber,
                               String scheduleId, String scheduleKey,
                               String lockNumber, String seatId) {
        // Mobile is null here; the seat, schedule and lock values fill the remaining positions.
        getCouponsRequest = new GetCouponsRequest(cinemaLinkId,
        null,seatNumber,
                scheduleId,scheduleKey,
                lockNumber,
                seatId);
    }

    /**
     * Only the cinema link id and the mobile are set; all five seat and schedule positions are
     * null.
     */
    public GetCouponsRequestMo(String cinemaLinkId, String mobile) {
        getCouponsRequest = new GetCouponsRequest(cinemaLinkId,
                mobile,null,
                null,null,
                null,
                null);
    }

    public GetCouponsRequest getCouponsRequest() {
        return getCouponsRequest;
    }
}
