/*
 * Wraps a ScheduleListMo for a cinema's schedule, turning its activities, films and special
 * services into view lists when constructed. Null entries in each source list are skipped, and a
 * list field stays null when its source is empty. Other getters read the model directly, and
 * isBindCard tests its account card flag.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.CinemaFilmMo;
import com.quanonix.ticket.biz.model.CinemaSpecialOfferMo;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListVo extends BaseVo<ScheduleListMo> {
    private List<ActivitySimpleVo> cinemaActivityVoList ;

    public List<CinemaFilmVo> getCinemaFilmVoList() {
        return cinemaFilmVoList;
    }

    private List<CinemaFilmVo> cinemaFilmVoList ;
    private List<CinemaSpecialOfferVo> cinemaSpecialOfferVoList ;

    public ScheduleListVo(ScheduleListMo mo) {
        super(mo);
        classifyFilm();
    }

    /**
     * Public and does not reset fields: calling it again builds new lists for non-empty sources
     * but keeps the earlier lists for empty ones.
     */
    public void classifyFilm(){
        // Returns early with every list still null when the model is empty.
        if(AppUtil.getInstance().isEmpty2(mo))
            return ;
        //cinema activities
        if(!AppUtil.getInstance().isEmpty2(mo.activities)){
            cinemaActivityVoList = new ArrayList<ActivitySimpleVo>();
            for(ActivitySimpleMo activitySimpleMo : mo.activities){
                if(AppUtil.getInstance().isEmpty2(activitySimpleMo))
                    continue;
                ActivitySimpleVo activitySimpleVo = new ActivitySimpleVo(activitySimpleMo);
                cinemaActivityVoList.add(activitySimpleVo);
            }
        }
        //films
        if(!AppUtil.getInstance().isEmpty2(mo.films)){
            cinemaFilmVoList = new ArrayList<CinemaFilmVo>();
            for(CinemaFilmMo cinemaFilmMo : mo.films){
                if(AppUtil.getInstance().isEmpty2(cinemaFilmMo))
                    continue;
                CinemaFilmVo cinemaFilmVo = new CinemaFilmVo(cinemaFilmMo);
                cinemaFilmVoList.add(cinemaFilmVo);
            }
        }
        // Example: specialServices of [a, null, b] gives a list of two offer views.
        if(!AppUtil.getInstance().isEmpty2(mo.specialServices)){
            cinemaSpecialOfferVoList = new ArrayList<CinemaSpecialOfferVo>();
            for(CinemaSpecialOfferMo specialOfferMo : mo.specialServices){
                if(AppUtil.getInstance().isEmpty2(specialOfferMo))
                    continue;
                CinemaSpecialOfferVo specialOfferVo = new CinemaSpecialOfferVo(specialOfferMo);
                cinemaSpecialOfferVoList.add(specialOfferVo);
            }
        }

    }

    public List<ActivitySimpleVo> getCinemaActivityVoList() {
        return cinemaActivityVoList;
    }

    public List<CinemaSpecialOfferVo> getCinemaSpecialOfferVoList() {
        return cinemaSpecialOfferVoList;
    }

    public long getBeforeSoldTime() {
        // Unlike isBindCard, this does not check mo, so a null model throws here.
        return mo.beforeSoldTime;
    }

    public boolean isBindCard() {
        // True only for a non-empty model whose flag equals Y in either case; a null flag gives
        // false because the literal is the receiver.
        return !AppUtil.getInstance().isEmpty2(mo) && "Y".equalsIgnoreCase(mo.accountCardFlag);
    }
}
