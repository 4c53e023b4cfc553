/*
 * Wraps one day's DateCinemasMo and, in the constructor, turns its cinemas into CinemaVo objects.
 * Each CinemaVo is given the day's date and then classifies its own schedules, so every schedule
 * entry carries that date.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DateCinemasVo extends BaseVo<DateCinemasMo> implements Serializable{

    public DateCinemasVo(DateCinemasMo mo) {
        super(mo);
        classifyDateCinema();
    }


    private List<CinemaVo> cinemaVoList;

    /**
     * Leaves cinemaVoList null when mo or its cinema list is empty, and skips empty cinema
     * entries.
     */
    public void classifyDateCinema() {
        if (AppUtil.getInstance().isEmpty2(mo) || AppUtil.getInstance().isEmpty2(mo.cinemas)) {
            return;
        }
        cinemaVoList = new ArrayList<>();
        for (CinemaMo cinemaMo : mo.cinemas) {
            if (AppUtil.getInstance().isEmpty2(cinemaMo)) {
                continue;
            }
            CinemaVo vo = new CinemaVo(cinemaMo);
            // The date has to be set before classifyCinemaSchedule runs, because the schedule
            // entries copy it when they are built.
            vo.date = getDate();
            vo.classifyCinemaSchedule();
            cinemaVoList.add(vo);
        }
    }

    public String getDateTags(){
        return mo.dateTag;
    }

    public String getDate(){
        return mo.date;
    }

    public List<CinemaVo> getCinemaVoList(){
        return cinemaVoList;
    }
}
