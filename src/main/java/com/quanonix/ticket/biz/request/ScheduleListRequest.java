package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The films of a cinema with their schedules.
 */
public class ScheduleListRequest extends BaseRequest {
    /**
     * Only the cinema is given; every film and its schedules come back.
     */
    public String cinemaLinkId;
    public String API_NAME = "ykse.schedule.getSchedules";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
