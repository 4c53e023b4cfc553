/*
 * Identifies the schedule by cinema, hall, schedule id and scheduleKey, all Strings; no login is
 * needed.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The seat map of a schedule.
 */
public class GetSeatsRequest extends BaseRequest {
    public String cinemaLinkId;
    public String hallId;
    public String scheduleId;
    public String scheduleKey;
    public String API_NAME = "ykse.seat.getSeatMap";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
