/*
 * Holds one display section of goods: a type code, the GoodVo entries in insertion order and an
 * optional notice.
 */
package com.quanonix.ticket.app.presenter.vModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroup {
    private int type;
    /**
     * Starts empty and only grows through addGoodVo; getGoodVos returns this same list.
     */
    private List<GoodVo> goodVos = new ArrayList<>();
    private String notice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GoodVo> getGoodVos() {
        return goodVos;
    }

    public void addGoodVo(GoodVo goodVo) {
        this.goodVos.add(goodVo);
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
