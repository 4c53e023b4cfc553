/*
 * Wraps one page of film comments. The constructor turns each non-empty FilmCommentMo into a
 * FilmCommentVo, and the getters pass through the film id and the paging counts.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class FilmCommentListVo extends BaseVo<FilmCommentListMo>{

    public FilmCommentListVo(FilmCommentListMo mo) {
        super(mo);
        classifyFilm();
    }

    /**
     * Returns early when mo or its comments are empty, leaving filmCommentVos null rather than
     * empty.
     */
    public void classifyFilm(){
        if(AppUtil.getInstance().isEmpty2(mo) || AppUtil.getInstance().isEmpty2(mo.comments)){
            return;
        }
        filmCommentVos = new ArrayList<>();
        for(FilmCommentMo filmCommentMo:mo.comments){
            if(AppUtil.getInstance().isEmpty2(filmCommentMo)){
                continue;
            }
            FilmCommentVo vo = new FilmCommentVo(filmCommentMo);
            filmCommentVos.add(vo);
        }
    }

    /**
     * Null until classifyFilm finds comments, so callers of getFilmCommentVos must handle null.
     */
    private List<FilmCommentVo> filmCommentVos;

    public List<FilmCommentVo> getFilmCommentVos(){
        return filmCommentVos;
    }

    public String getFilmId(){
        return mo.filmId;
    }

    public int getTotalCount(){
        return mo.totalCount;
    }

    public int getPageSize(){
        return mo.pageSize;
    }
}
