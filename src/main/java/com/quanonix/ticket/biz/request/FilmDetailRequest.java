/*
 * Request model for fetching one film's details by film id, with no login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class FilmDetailRequest extends BaseRequest {
    public String filmId;
    public String API_NAME = "ykse.film.getFilmDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
