package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Cinemas of a city; the position sorts them by distance.
 */
public class CinemaListRequest extends BaseRequest {
    public String cityCode;
    /**
     * Coordinates are strings, not numbers; the server uses them to sort the cinemas by distance.
     */
    public String longitude;
    public String latitude;
    public String API_NAME = "ykse.cinema.getCinemas";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
