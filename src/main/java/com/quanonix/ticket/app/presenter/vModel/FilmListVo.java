/*
 * Wraps a list of FilmSimpleMo and, in the constructor, turns it into FilmSimpleVo objects tagged
 * with the list's filmType, so the same code serves both the hot and the coming lists.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class FilmListVo extends BaseVo<List<FilmSimpleMo>>{

    private String filmType;

    public FilmListVo(List<FilmSimpleMo> filmSimpleMos,String filmType) {
        super(filmSimpleMos);
        this.filmType=filmType;
        classifyFilm();
    }


    private List<FilmSimpleVo> filmList;

    /**
     * An empty model or an empty filmType leaves filmList null. Any filmType other than the two
     * known codes produces an empty list, because neither branch adds anything.
     */
    public void classifyFilm(){
        if(AppUtil.getInstance().isEmpty2(mo)||AppUtil.getInstance().isEmpty2(filmType)){
            return;
        }
        filmList = new ArrayList<>();
        for (FilmSimpleMo filmSimpleMo:mo){
            if(AppUtil.getInstance().isEmpty2(filmSimpleMo)){
                continue;
            }
            if("filmTypeHot".equals(filmType)){
                FilmSimpleVo vo = new FilmSimpleVo(filmSimpleMo);
                vo.filmType="filmTypeHot";
                filmList.add(vo);
            }else if("filmTypeComing".equals(filmType)){
                FilmSimpleVo vo = new FilmSimpleVo(filmSimpleMo);
                vo.filmType="filmTypeComing";
                filmList.add(vo);
            }
        }
    }

    public List<FilmSimpleVo> getFilmList(){
        return filmList;
    }


}
