/*
 * Request model for discovery-page content by cinema, module and city code, capped by a maximum
 * size; no login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetDiscoveryInfoRequest extends BaseRequest {
    public String cinemaLinkId;
    public String module;
    public String cityCode;
    /**
     * Kept as a String, like the other parameters.
     */
    public String maxSize;
    public String API_NAME = "ykse.discovery.getDiscoveryInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
