/*
 * Wraps a ScheduleMo for one show and keeps only the privilege tags that have both a tag and a
 * description. Most getters read the model, while filmName, date and moreSchedule are set by
 * callers and never derived from it.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduleVo extends BaseVo<ScheduleMo> implements Serializable {
    /**
     * Filled through setFilmName; getFilmName returns this field, not a model field.
     */
    private String filmName ;
    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public ScheduleVo(ScheduleMo mo) {
        super(mo);
        // Runs during construction, so the tag list is ready as soon as the object exists.
        classifySchedule();
    }
    public String date ;
    /**
     * Null when the model has no tags, and empty when every tag was filtered out.
     */
    public List<PrivilegeTagSimpleVo> privilegeTagSimpleVoList ;

    public void classifySchedule(){
        if(AppUtil.getInstance().isEmpty2(mo))
            return ;
        //privilege tags
        if(!AppUtil.getInstance().isEmpty2(mo.privilegeTags)){
            privilegeTagSimpleVoList = new ArrayList<PrivilegeTagSimpleVo>();
            for(PrivilegeTagSimpleMo privilegeTagSimpleMo : mo.privilegeTags){
                // Example: tags [(A, text), (B, empty text), null] keep only A.
                if(AppUtil.getInstance().isEmpty2(privilegeTagSimpleMo)
                        || AppUtil.getInstance().isEmpty2(privilegeTagSimpleMo.tag)
                        || AppUtil.getInstance().isEmpty2(privilegeTagSimpleMo.description))
                    continue;
                PrivilegeTagSimpleVo privilegeTagSimpleVo = new PrivilegeTagSimpleVo(privilegeTagSimpleMo);
                privilegeTagSimpleVoList.add(privilegeTagSimpleVo);
            }
        }
    }

    public String getFilmLang() {
        return mo.filmLang;
    }

    public String getFilmVersion() {
        return mo.filmVersion;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public long getShowTime() {
        return mo.showTime;
    }

    public long getEndTime() {
        return mo.endTime;
    }

    public long getDuration() {
        return mo.duration;
    }

    public String getHallName() {
        return mo.hallName;
    }

    public String getStandardPrice() {
        return mo.standardPrice;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getDisplayPrice() {
        return mo.displayPrice;
    }

    public String getScheduleId() {
        return mo.scheduleId;
    }

    public String getScheduleKey() {
        return mo.scheduleKey;
    }

    public String getHallId() {
        return mo.hallId;
    }

    public String getFilmId() {
        return mo.filmId;
    }

    /**
     * Caller-set flag with no link to the model.
     */
    private boolean moreSchedule ;

    public boolean isMoreSchedule() {
        return moreSchedule;
    }

    public void setMoreSchedule(boolean moreSchedule) {
        this.moreSchedule = moreSchedule;
    }
}
