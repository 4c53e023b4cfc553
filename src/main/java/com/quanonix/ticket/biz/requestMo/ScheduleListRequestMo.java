/*
 * Builds a schedule-list request for one cinema, identified by the cinema link id given to the
 * constructor.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.ScheduleListRequest;

public class ScheduleListRequestMo {

    private ScheduleListRequest scheduleListRequest = new ScheduleListRequest();

    public ScheduleListRequestMo(String cinemaLinkId){
        scheduleListRequest.cinemaLinkId = cinemaLinkId;
    }

    public ScheduleListRequest getScheduleListRequest() {
        return scheduleListRequest;
    }
}
