/*
 * Reorders a cinema list into display sections: favourites first, then one block per district in
 * the order each district first appears, then cinemas with no district last. It clears every
 * item's showDistrict flag and sets it again only on the first item of each block, so the view can
 * draw a section header there. The class is a lazily built singleton reached through getInstance.
 */
package com.quanonix.ticket.app.presenter.order;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 影院排序
 */
public class CinemaSorter {

    private CinemaSorter() {
    }

    private static class CinemaSorterHolder {
        private static CinemaSorter INSTANCE = new CinemaSorter();
    }

    public static CinemaSorter getInstance() {
        return CinemaSorterHolder.INSTANCE;
    }

    /**
     * 影院排序:收藏 + 商圈分组 + 无商圈
     */
    public List<CinemaVo> sortByDistrict(List<CinemaVo> cinemaList) {
        LinkedHashMap<String, List<CinemaVo>> districtMap = new LinkedHashMap<>();
        List<CinemaVo> sortedList = new ArrayList<>();
        List<CinemaVo> favoriteList = new ArrayList<>();
        List<CinemaVo> noDistrictList = new ArrayList<>();
        // Items are changed in place: the flag is cleared here and set again below only for block
        // heads. Example: [A favourite, B in X, C none, D in Y, E in X] becomes [A, B, E, D, C],
        // with the flag on A, B, D and C.
        for (CinemaVo cinemaVo: cinemaList) {
            cinemaVo.showDistrict = false;
            if (cinemaVo.isFavorite()) {//将收藏的影院抽出来放在最前
                favoriteList.add(cinemaVo);
            } else if (AppUtil.getInstance().isEmpty2(cinemaVo.getDistrict())) {//无商圈
                noDistrictList.add(cinemaVo);
            } else {
                String district = cinemaVo.getDistrict();
                List<CinemaVo> list = districtMap.get(district);
                if (list == null) {
                    list = new ArrayList<>();
                    list.add(cinemaVo);
                    districtMap.put(district, list);
                } else {
                    list.add(cinemaVo);
                }
            }
        }

        if (!AppUtil.getInstance().isEmpty2(favoriteList)) {
            favoriteList.get(0).showDistrict = true;
            sortedList.addAll(favoriteList);
        }

        if (!AppUtil.getInstance().isEmpty2(noDistrictList)) {
            noDistrictList.get(0).showDistrict = true;
            // A key not yet in the LinkedHashMap goes after all existing keys when iterated, which
            // is what puts this block after every district block.
            districtMap.put("", noDistrictList);//排至商圈末
        }

        Collection<List<CinemaVo>> districtLists = districtMap.values();
        for (List<CinemaVo> list: districtLists) {
            if (!AppUtil.getInstance().isEmpty2(list)) {
                list.get(0).showDistrict = true;
                sortedList.addAll(list);
            }
        }
        return sortedList;
    }
}
