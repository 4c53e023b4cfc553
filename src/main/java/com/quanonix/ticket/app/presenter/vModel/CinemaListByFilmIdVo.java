/*
 * Groups cinemas by date from a list of DateCinemasMo, each wrapped in a DateCinemasVo. The result
 * goes into three public parallel lists: date tags, dates, and the cinema list for each date.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaListByFilmIdVo extends BaseVo<List<DateCinemasMo>> implements Serializable {

    public List<String> dateTagList;
    public List<String> dateList;
    public List<List<CinemaVo>> cinemaVoLists;

    public CinemaListByFilmIdVo(List<DateCinemasMo> dateCinemasMoList) {
        super(dateCinemasMoList);
        classifyCinemaMo();
    }

    public void classifyCinemaMo() {
        // When isEmpty2 rejects the source, all three lists stay null.
        if (!AppUtil.getInstance().isEmpty2(mo)) {
            dateTagList = new ArrayList<>();
            dateList = new ArrayList<>();
            cinemaVoLists = new ArrayList<>();

            for (DateCinemasMo dateCinemasMo : mo) {
                DateCinemasVo dateCinemasVo = new DateCinemasVo(dateCinemasMo);
                // A day is kept only when the wrapper, its date and its date tags all pass
                // isEmpty2. All three lists are appended together, so index i refers to the same
                // day in each. The day's cinema list is not checked and is added whatever it
                // holds.
                if (!AppUtil.getInstance().isEmpty2(dateCinemasVo) &&
                        !AppUtil.getInstance().isEmpty2(dateCinemasVo.getDate()) &&
                        !AppUtil.getInstance().isEmpty2(dateCinemasVo.getDateTags())) {
                    dateTagList.add(dateCinemasVo.getDateTags());
                    dateList.add(dateCinemasVo.getDate());
                    cinemaVoLists.add(dateCinemasVo.getCinemaVoList());
                }
            }
        }
    }
}
