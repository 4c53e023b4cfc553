/*
 * Adapts a CinemaFilmMo. At construction it builds a list of date tags and a parallel list of
 * DateSchedulesVo, one pair for each accepted DateSchedulesMo. Both lists stay null when isEmpty2
 * rejects the model or its dates list. The other getters read film fields from the model directly.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaFilmMo;
import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaFilmVo extends BaseVo<CinemaFilmMo> implements Serializable {

    private List<String> dateTagList;
    private List<DateSchedulesVo> dateSchedulesVoList;
    private boolean hasActivity = false ;

    public CinemaFilmVo(CinemaFilmMo mo) {
        super(mo);
        classifyCinemaFilm();
    }

    //在这里进行影片分类
    public void classifyCinemaFilm() {
        if (!AppUtil.getInstance().isEmpty2(mo) &&
                !AppUtil.getInstance().isEmpty2(mo.dates)) {
            dateTagList = new ArrayList<String>();
            dateSchedulesVoList = new ArrayList<DateSchedulesVo>();

            //对影院详情页的场次信息进行解析
            for(DateSchedulesMo dateSchedulesMo: mo.dates){
                if (!AppUtil.getInstance().isEmpty2(dateSchedulesMo)) {
                    // Tag and schedule are appended together, so position 2 in dateTagList labels
                    // position 2 in dateSchedulesVoList; a skipped entry leaves no gap in either
                    // list.
                    dateTagList.add(dateSchedulesMo.dateTag);
                    DateSchedulesVo dateSchedulesVo = new DateSchedulesVo(dateSchedulesMo);
                    dateSchedulesVoList.add(dateSchedulesVo);
                }
            }
        }
    }

    public String getFilmId(){
        return mo.filmId;
    }

    public String getFilmName(){
        return mo.filmName;
    }

    public String getPoster(){
        return mo.poster;
    }

    public List<String> getDateTagList(){
        return dateTagList;
    }

    public List<DateSchedulesVo> getDateSchedulesVoList(){
        return dateSchedulesVoList;
    }

    public String getRating(){
        return mo.rating;
    }

    public boolean isHasActivity(){
        // The check is case-insensitive, so "y" also counts. The field is only ever set to true
        // here, never back to false, so once a call has seen "Y", later calls return true whatever
        // mo.hasActivity holds then.
        if("Y".equalsIgnoreCase(mo.hasActivity)){
            hasActivity = true ;
        }

        return hasActivity ;
    }

}
