/*
 * Turns a list of BannerMo into BannerVo wrappers once, in the constructor, and hands the result
 * out through getBannerList. Entries rejected by AppUtil.isEmpty2 are skipped. When the source
 * list itself is rejected, bannerList stays null instead of becoming empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerListVo extends BaseVo<List<BannerMo>> {

    private List<BannerVo> bannerList;

    public BannerListVo(List<BannerMo> bannerMoList) {
        super(bannerMoList);
        classifyBanners();
    }

    public List<BannerVo> getBannerList() {
        return bannerList;
    }

    /**
     * Runs from the constructor, so an override in a subclass executes before that subclass's own
     * fields are initialised.
     */
    protected void classifyBanners() {
        if (!AppUtil.getInstance().isEmpty2(mo)) {
            bannerList = new ArrayList<>();
            for (BannerMo bannerMo : mo) {
                if (!AppUtil.getInstance().isEmpty2(bannerMo)) {
                    BannerVo bannerVo = new BannerVo(bannerMo);
                    bannerList.add(bannerVo);
                }
            }
        }
    }
}
