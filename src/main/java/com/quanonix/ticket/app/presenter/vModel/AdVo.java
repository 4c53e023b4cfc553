/*
 * Exposes an AdvertisementMo's image URL and link URL, read straight from the model with no null
 * handling.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.AdvertisementMo;

public class AdVo extends BaseVo<AdvertisementMo> {

    public AdVo(AdvertisementMo mo) {
        super(mo);
    }

    public String getImg() {
        return mo.imgUrl ;
    }

    public String getLink() {
        return mo.linkUrl ;
    }

}
