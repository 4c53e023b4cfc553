/*
 * Wraps one day's DateSchedulesMo and, in the constructor, turns its schedules into ScheduleVo
 * objects, each stamped with that day's date.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DateSchedulesVo extends BaseVo<DateSchedulesMo> implements Serializable{


    public DateSchedulesVo(DateSchedulesMo mo) {
        super(mo);
        classifyDateSchedeule();
    }

    private List<ScheduleVo> scheduleVoList;

    /**
     * Leaves scheduleVoList null when mo or its schedules are empty, and skips empty entries.
     * Unlike CinemaVo, there is no five-item cap and no "more" entry.
     */
    public void classifyDateSchedeule() {
        if (AppUtil.getInstance().isEmpty2(mo) || AppUtil.getInstance().isEmpty2(mo.schedules)) {
            return;
        }
        scheduleVoList = new ArrayList<>();
        for (ScheduleMo scheduleMo : mo.schedules) {
            if (AppUtil.getInstance().isEmpty2(scheduleMo)) {
                continue;
            }
            ScheduleVo vo = new ScheduleVo(scheduleMo);
            vo.date = getDate();
            scheduleVoList.add(vo);
        }
    }

    public String getDateTags(){
        return mo.dateTag;
    }

    public String getDate(){
        return mo.date;
    }

    public List<ScheduleVo> getScheduleVoList(){
        return scheduleVoList;
    }

}
