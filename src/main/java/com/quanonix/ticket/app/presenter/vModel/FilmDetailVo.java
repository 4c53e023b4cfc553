/*
 * Wraps a FilmDetailMo for the film detail screen. The constructor wraps its non-empty comments as
 * FilmCommentVo objects, and the getters pass through film fields. getStills returns a shortened
 * view of the stills list.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.biz.model.FilmDetailMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilmDetailVo extends BaseVo<FilmDetailMo> implements Serializable{

    public FilmDetailVo(FilmDetailMo mo) {
        super(mo);
        classifyComments();
    }

    /**
     * Returns early when mo or its comments are empty, which leaves comments null.
     */
    private void classifyComments(){
        if(AppUtil.getInstance().isEmpty2(mo) || AppUtil.getInstance().isEmpty2(mo.comments)){
            return;
        }
        comments = new ArrayList<>();
        for(FilmCommentMo baseMo : mo.comments){
            if(AppUtil.getInstance().isEmpty2(baseMo)){
                continue;
            }
            FilmCommentVo filmCommentVo =new FilmCommentVo(baseMo);
            comments.add(filmCommentVo);
        }
    }

    /**
     * Public and null when the film has no comments, so readers must check for null.
     */
    public List<FilmCommentVo> comments;

    public String getPoster(){
        return mo.poster;
    }

    public String getFilmName(){
        return mo.filmName;
    }

    public String getEnglishName(){
        return mo.filmEnName;
    }
    public String getType(){
        return mo.filmType;
    }

    public String getCountry(){
        return mo.country;
    }

    public String getDuration(){
        return mo.duration;
    }

    /**
     * Returns the same plot field as getPlot.
     */
    public String getIntroduction(){
        return mo.plot;
    }

    public String getDirector(){
        return mo.directors;
    }

    public String getActors(){
        return mo.actors;
    }

    public String getRating(){
        return mo.rating;
    }

    public long getShowDate(){
        return mo.showDate;
    }

    public String getFilmVersion(){
        return mo.filmVersion;
    }

    public List<String> getAllStills(){//返回全部剧照
        return mo.stills;
    }

    public List<String> getStills(){//最多返回前10个剧照
        // When there are more than 10 stills, the result is a subList view backed by mo.stills; 15
        // stills give the first 10. With 10 or fewer, or an empty list, mo.stills itself is
        // returned unchanged.
        return !AppUtil.getInstance().isEmpty2(mo.stills) && mo.stills.size()>10?mo.stills.subList(0,10):mo.stills;
    }

    public String getPlot(){
        return mo.plot;
    }

    public boolean isShowCommentBtn(){
        return "Y".equals(mo.showCommentBtn);
    }

    public int getCommentTotalCount(){
        return mo.commentTotalCount;
    }

}
