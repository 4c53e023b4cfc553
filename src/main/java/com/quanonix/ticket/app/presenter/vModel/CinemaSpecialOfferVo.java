/*
 * Read-only view of a cinema's special offer: its tag, icon name and text, each passed through
 * from the wrapped model.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaSpecialOfferMo;

public class CinemaSpecialOfferVo extends BaseVo<CinemaSpecialOfferMo> {

    public CinemaSpecialOfferVo(CinemaSpecialOfferMo mo) {
        super(mo);
    }

    public String getTag() {
        return mo.tag;
    }

    public String getIconName() {
        return mo.iconName;
    }

    public String getContent() {
        return mo.content;
    }
}
