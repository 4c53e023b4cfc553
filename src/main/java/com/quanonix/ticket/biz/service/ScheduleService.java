/*
 * Declares one abstract getSchedules call that takes an int mode and a ScheduleListRequestMo,
 * delivers a ScheduleListMo through a ResultCallback, and may throw IllegalArgumentException.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.requestMo.ScheduleListRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class ScheduleService extends ShawshankService {

    public abstract void getSchedules(final int mode,
            final ScheduleListRequestMo scheduleListRequestMo,
            final ResultCallback<ScheduleListMo> resultCallback)

            throws IllegalArgumentException;

}
