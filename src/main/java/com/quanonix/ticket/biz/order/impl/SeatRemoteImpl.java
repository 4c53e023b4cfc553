/*
 * Fetches a hall's seat map, locks a set of seats and releases a lock, each by filling a fresh
 * request object from plain string arguments. Each request is sent asynchronously through a
 * Shawshank from prepareShawshank for the given request type. Results come back only through the
 * callbacks, typed as SeatMapMo, LockSeatsMo and BaseMo respectively.
 */
package com.quanonix.ticket.biz.order.impl;

import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.biz.request.GetSeatsRequest;
import com.quanonix.ticket.biz.request.LockSeatRequest;
import com.quanonix.ticket.biz.request.UnLockSeatsRequest;
import com.quanonix.ticket.biz.response.LockSeatResponse;
import com.quanonix.ticket.biz.response.SeatMapResponse;
import com.quanonix.ticket.biz.response.UnLockSeatResponse;
import com.quanonix.ticket.biz.service.SeatService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class SeatRemoteImpl extends SeatService {

    /**
     * All four identifiers are copied onto the request unchecked, so a null or empty argument is
     * sent as is.
     */
    @Override
    public void getSeatMap(int reqType, String cinemaLinkId, String hallId, String scheduleId, String scheduleKey, ResultCallback<SeatMapMo> r) {
        Shawshank shawshank = prepareShawshank(reqType);
        GetSeatsRequest request = new GetSeatsRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.scheduleId = scheduleId;
        request.hallId = hallId;
        request.scheduleKey = scheduleKey;
        shawshank.asyncRequest(new BizRequest(request,
                SeatMapResponse.class, true, 302, r));
    }

    /**
     * seatIds travels as one string, so a caller locking several seats must join them into the
     * format the request expects; nothing here splits or checks it.
     */
    @Override
    public void lockSeats(int reqType, String cinemaLinkId, String scheduleId, String seatIds, String scheduleKey, ResultCallback<LockSeatsMo> r) {
        Shawshank shawshank = prepareShawshank(reqType);
        LockSeatRequest request = new LockSeatRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.scheduleId = scheduleId;
        request.seatIds = seatIds;
        request.scheduleKey = scheduleKey;
        shawshank.asyncRequest(new BizRequest(request,
                LockSeatResponse.class, true, 301, r));
    }

    /**
     * Releasing needs only the cinema link id and the lock order id, not the schedule, seat ids or
     * schedule key used when locking.
     */
    @Override
    public void releaseSeats(int reqType, String cinemaLinkId, String lockOrderId, ResultCallback<BaseMo> r) {
        Shawshank shawshank = prepareShawshank(reqType);
        UnLockSeatsRequest request = new UnLockSeatsRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.lockOrderId = lockOrderId;
        shawshank.asyncRequest(new BizRequest(request,
                UnLockSeatResponse.class, true, 303, r));
    }
}
