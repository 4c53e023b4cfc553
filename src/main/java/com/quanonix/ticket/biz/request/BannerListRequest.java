/*
 * Deprecated request model for banner data by city code.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 获取banner数据 弃用，获取广告使用
 */
@Deprecated
public class BannerListRequest extends BaseRequest {
    public String cityCode;
    public String API_NAME = "";
    /**
     * Fixed default ad type, set on every new instance unless overwritten.
     */
    public String advertType = "APP_BANNER";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
