/*
 * Builds a film-detail request in which the only field this class sets is the film id passed to
 * the constructor.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.FilmDetailRequest;

public class FilmDetailRequestMo {
    private FilmDetailRequest filmDetailRequest = new FilmDetailRequest();

    public FilmDetailRequestMo(String filmId) {
        filmDetailRequest.filmId = filmId;
    }

    public FilmDetailRequest getFilmDetailRequest() {
        return filmDetailRequest;
    }
}
