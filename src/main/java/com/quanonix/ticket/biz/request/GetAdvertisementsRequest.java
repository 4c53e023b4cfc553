/*
 * Request model for fetching advertisements by city code and ad type, with no login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 获取广告接口
 */
public class GetAdvertisementsRequest extends BaseRequest {

    public String cityCode;
    /**
     * Has no default, unlike the "APP_BANNER" value in BannerListRequest, so callers set it.
     */
    public String advertType;
    public String API_NAME = "ykse.advert.getAdverts";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
