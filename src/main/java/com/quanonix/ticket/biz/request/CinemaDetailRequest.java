/*
 * Holds only cinemaLinkId, besides the API name, the version and NEED_LOGIN set to false.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Full data of one cinema.
 */
public class CinemaDetailRequest extends BaseRequest {
    public String cinemaLinkId;
    public String API_NAME = "ykse.cinema.getCinemaDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
