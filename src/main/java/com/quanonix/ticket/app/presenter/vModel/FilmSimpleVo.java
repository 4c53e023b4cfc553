/*
 * Wraps a FilmSimpleMo for film lists. The constructor keeps only the privilege tags that have
 * both a tag and a description. The getters pass fields through, fall back to the plain poster, or
 * turn showStatus codes into booleans. getActivities builds its wrappers once and then reuses
 * them.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilmSimpleVo extends BaseVo<FilmSimpleMo> implements Serializable{

    public FilmSimpleVo(FilmSimpleMo mo) {
        super(mo);
        classifyFilm();
    }

    /**
     * Set by FilmListVo; getFilmType reads mo.filmType, not this field.
     */
    public String filmType;
    public List<PrivilegeTagSimpleVo> privilegeTagSimpleVoList;



    /**
     * Leaves privilegeTagSimpleVoList null when mo or its tags are empty, and drops any tag whose
     * tag or description is empty.
     */
    public void classifyFilm(){
        if(AppUtil.getInstance().isEmpty2(mo) || AppUtil.getInstance().isEmpty2(mo.privilegeTags)){
            return;
        }
        privilegeTagSimpleVoList = new ArrayList<>();
        for(PrivilegeTagSimpleMo privilegeTagSimpleMo : mo.privilegeTags){
            if(AppUtil.getInstance().isEmpty2(privilegeTagSimpleMo) || AppUtil.getInstance().isEmpty2(privilegeTagSimpleMo.tag)||AppUtil.getInstance().isEmpty2(privilegeTagSimpleMo.description)){
                continue;
            }


            PrivilegeTagSimpleVo privilegeTagSimpleVo = new PrivilegeTagSimpleVo(privilegeTagSimpleMo);
            privilegeTagSimpleVoList.add(privilegeTagSimpleVo);
        }
    }

    public String getFilmId(){
        return mo.filmId;
    }
    public String getPoster(){
        return mo.poster;
    }

    public String getExtPoster(){
        // Falls back to poster when extPoster is empty.
        return AppUtil.getInstance().isEmpty2(mo.extPoster)?mo.poster:mo.extPoster;
    }

    public String getFilmName(){
        return mo.filmName;
    }

    public String getComment(){
        return mo.lightComment;
    }

    public String getDirector(){
        return mo.directors;
    }

    public String getActors(){
        return mo.actors;
    }

    // 版本
    public String getVersionTag() {
        return mo.filmVersion;
    }

    //营销标签
    public String getActivityTags(){
        return mo.activityTag;
    }

    public String getRating(){
        return mo.rating;
    }

    public long getShowDate(){
        return mo.showDate;
    }

    //判断是否即将上映
    public boolean isComing() {
        // True for any of the three SOON_SHOW codes, or when the model's own filmType is
        // "filmTypeComing". isPreSell matches only SOON_SHOW_TICKET, so every pre-sell film also
        // counts as coming.
        String showStatus = mo.showStatus;
        return "SOON_SHOW_TICKET".equals(showStatus)
                ||"SOON_SHOW_NONE_TICKET".equals(showStatus)
                ||"SOON_SHOW_NO_TICKET".equals(showStatus)
                || "filmTypeComing".equals(mo.filmType);
    }

    public boolean isPreSell() {
        return "SOON_SHOW_TICKET".equals(mo.showStatus);
    }

    public boolean isHot() {
        return "SHOWING".equals(mo.showStatus);
    }

    public String getFilmEnName() {
        return mo.filmEnName;
    }

    public String getFilmType() {
        return mo.filmType;
    }

    public String getCountry() {
        return mo.country;
    }

    public String getDuration() {
        return mo.duration;
    }
    /*版本算法*/

    public boolean is2D() {
        return "2D".equals(mo.filmVersion);
    }

    public boolean is2Dimax() {
        return "2dimax".equals(mo.filmVersion);
    }

    public boolean is3D() {
        return "3D".equals(mo.filmVersion);
    }

    public boolean is3Dimax() {
        return "IMAX3D".equals(mo.filmVersion);
    }

    public boolean is4D() {
        return "4D".equals(mo.filmVersion);
    }

    public boolean isDubi() {
        return "dubiting".equals(mo.filmVersion);
    }

    public boolean isJiMu() {
        return "JUMU".equals(mo.filmVersion);
    }


    private List<ActivitySimpleVo> activities;

    /**
     * Returns null while mo.activities is null or empty; this check runs on every call, before the
     * cache is used. Otherwise the wrappers are built once, sized to the model list, and reused. A
     * later change to mo.activities is seen only if the list becomes empty.
     */
    public List<ActivitySimpleVo>getActivities(){
        if (mo.activities == null || mo.activities.size() == 0) {
            return null;
        }

        if (activities == null) {
            activities = new ArrayList<>(mo.activities.size());
            for (ActivitySimpleMo m : mo.activities) {
                activities.add(new ActivitySimpleVo(m));
            }
        }

        return activities;
    }
}
