/*
 * Declares the seat calls for a given cinema: reading a schedule's seat map, locking seats and
 * releasing them by order id. Each reports through a ResultCallback.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class SeatService extends ShawshankService {

    public abstract void releaseSeats(final int mode, final String cinemaId, final String orderId,
            final ResultCallback<BaseMo> resultCallback);

    public abstract void getSeatMap(final int mode, final String cinemaId, final String scheduleId,
            final String lockSeats, final String cityId,
            final ResultCallback<SeatMapMo> resultCallback);

    /**
     * The seat numbers arrive as one String rather than as a list. This call answers with
     * LockSeatsMo, while releaseSeats is keyed by orderId instead of by seats.
     */
    public abstract void lockSeats(final int mode, final String cinemaId, final String scheduleId,
            final String seatNos, final String blockType,
            final ResultCallback<LockSeatsMo> resultCallback);
}
