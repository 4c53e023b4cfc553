package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Cinemas of a city that show a film, grouped by date.
 */
public class CinemaListByFilmIdRequest extends BaseRequest {
    public String cityCode;
    public String filmId;
    /**
     * The same position strings as CinemaListRequest, plus the filmId that narrows the list.
     */
    public String longitude;
    public String latitude;
    public String API_NAME = "ykse.cinema.getCinemasByFilm";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
