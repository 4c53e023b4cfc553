/*
 * Read-only view of a banner, exposing the wrapped model's image and link addresses unchanged.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.BannerMo;

public class BannerVo extends BaseVo<BannerMo> {

    public BannerVo(BannerMo mo) {
        super(mo);
    }

    public String getImgUrl() {
        return mo.imgUrl;
    }

    public String getLinkUrl() {
        return mo.linkUrl;
    }
}
