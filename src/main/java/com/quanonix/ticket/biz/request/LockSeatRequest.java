/*
 * Carries the same cinemaLinkId, scheduleId and scheduleKey as GetSeatsRequest plus seatIds, and,
 * unlike that request, requires login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Locks seats of a schedule; seatIds is "id|id".
 */
public class LockSeatRequest extends BaseRequest {
    public String cinemaLinkId;
    public String scheduleId;
    public String seatIds;
    public String scheduleKey;
    public String API_NAME = "ykse.seat.lockSeats";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
