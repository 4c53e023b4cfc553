/*
 * Converts, at construction, the value list of a CinemaListMo into CinemaVo items and a matching
 * list of cinema names.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaListVo extends BaseVo<CinemaListMo> implements Serializable {

    private List<CinemaVo> cinemaVos;
    private List<CinemaVo> favouriteAndCardCinema = new ArrayList<>() ;
    private List<CinemaVo> ordinaryCinema = new ArrayList<>() ;
    private List<String> listCinemaName;

    public CinemaListVo(CinemaListMo mo) {
        super(mo);
        // cinemaVos is created before classification, so getCinemaVos never returns null.
        // listCinemaName is created inside the guard, so it is null when mo is null or isEmpty2
        // rejects its value list.
        cinemaVos = new ArrayList<>() ;
        classifyCinemas() ;
    }

    private void classifyCinemas() {
        if (mo != null && !AppUtil.getInstance().isEmpty2(mo.value)) {
            listCinemaName = new ArrayList<>();
            for (CinemaMo cinemaMo : mo.value) {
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


    public List<String> getListCinemaName() {
        return listCinemaName;
    }
}
