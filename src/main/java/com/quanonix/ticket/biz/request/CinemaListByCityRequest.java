package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Cinemas of a city in one wrapper object.
 */
public class CinemaListByCityRequest extends BaseRequest {
    /**
     * Keyed by cityId, while the other cinema lists use cityCode.
     */
    public String cityId;
    public String API_NAME = "ykse.cinema.getCinemaList";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
