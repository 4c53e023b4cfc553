/*
 * Fetches the schedule list by sending the request that ScheduleListRequestMo builds through a
 * Shawshank chosen by request type, and hands the parsed ScheduleListMo to the callback. The
 * throws clause names IllegalArgumentException, though nothing in this body raises it directly.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.requestMo.ScheduleListRequestMo;
import com.quanonix.ticket.biz.response.ScheduleListResponse;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class ScheduleListRemoteImpl extends ScheduleService {

    @Override
    public void getSchedules(int reqType, ScheduleListRequestMo request, ResultCallback<ScheduleListMo> r) throws IllegalArgumentException {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request.getScheduleListRequest(), ScheduleListResponse.class,
                true, 231, r));
    }
}
