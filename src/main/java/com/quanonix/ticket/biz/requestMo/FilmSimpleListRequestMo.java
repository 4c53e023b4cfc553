/*
 * Builds a short film-list request for one city; the poster size passes through as a string, and
 * both values are fixed at construction.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.FilmSimpleListRequest;

public class FilmSimpleListRequestMo {

    private FilmSimpleListRequest filmSimpleListRequest = new FilmSimpleListRequest();

    public FilmSimpleListRequestMo(String cityCode, String posterSize){

        filmSimpleListRequest.cityCode = cityCode;
        filmSimpleListRequest.posterSize = posterSize;

    }

    public FilmSimpleListRequest getFilmSimpleListRequest() {
        return filmSimpleListRequest;
    }
}
