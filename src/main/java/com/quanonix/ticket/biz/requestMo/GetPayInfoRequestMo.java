/*
 * Builds a payment-info request that describes a pending purchase: cinema, film, hall, schedule,
 * chosen seats and goods. All values are strings passed through without checks.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetPayInfoRequest;

public class GetPayInfoRequestMo {

    private GetPayInfoRequest getPayInfoRequest = new GetPayInfoRequest();

    /**
     * The seatId argument is stored unchanged in the seatIds field.
     */
    public GetPayInfoRequestMo(String cinemaLinkId, String filmId, String hallId, String scheduleId, String scheduleKey, String seatId, String goodsParams) {
        getPayInfoRequest.cinemaLinkId = cinemaLinkId;
        getPayInfoRequest.filmId = filmId;
        getPayInfoRequest.hallId = hallId;
        getPayInfoRequest.scheduleId = scheduleId;
        getPayInfoRequest.scheduleKey = scheduleKey;
        getPayInfoRequest.seatIds = seatId;
        getPayInfoRequest.goodsParams = goodsParams;
    }

    public GetPayInfoRequest getGetPayInfoRequest() {
        return getPayInfoRequest;
    }
}
