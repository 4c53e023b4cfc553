/*
 * Does the same conversion as CinemaListVo, but starts from a plain list of CinemaMo and exposes
 * the names as an ArrayList.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaListVoEx extends BaseVo<List<CinemaMo>> implements Serializable {

    private List<CinemaVo> cinemaVos;
    private List<CinemaVo> favouriteAndCardCinema = new ArrayList<>() ;
    private List<CinemaVo> ordinaryCinema = new ArrayList<>() ;
    private ArrayList<String> listCinemaName;

    public CinemaListVoEx(List<CinemaMo> mo) {
        super(mo);
        // Created up front, so getCinemaVos never returns null, while listCinemaName stays null
        // when isEmpty2 rejects the source list.
        cinemaVos = new ArrayList<>() ;
        classifyCinemas() ;
    }

    private void classifyCinemas() {
        if (!AppUtil.getInstance().isEmpty2(mo)) {
            listCinemaName = new ArrayList<>();
            for (CinemaMo cinemaMo : mo) {
                if (!AppUtil.getInstance().isEmpty2(cinemaMo)) {
                    CinemaVo cinemaVo = new CinemaVo(cinemaMo);
                    // Both lists are appended for the same accepted CinemaMo, so name i belongs to
                    // cinemaVos entry i.
                    cinemaVos.add(cinemaVo);
                    //注意添加顺序
                    listCinemaName.add(cinemaMo.cinemaName);
                }
            }
        }
    }

    public List<CinemaVo> getCinemaVos() {
        return cinemaVos;
    }


    public ArrayList<String> getListCinemaName() {
        return listCinemaName;
    }
}
