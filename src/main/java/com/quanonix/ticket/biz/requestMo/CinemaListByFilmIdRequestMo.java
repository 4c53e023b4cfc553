/*
 * Builds a request that lists cinemas showing one film in a city, with the caller's coordinates.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.CinemaListByFilmIdRequest;

public class CinemaListByFilmIdRequestMo {
    private CinemaListByFilmIdRequest cinemaListByFilmIdRequest = new CinemaListByFilmIdRequest();

    /**
     * Coordinates stay strings and pass through unparsed; longtitude is stored in the longitude
     * field and latitude in latitude.
     */
    public CinemaListByFilmIdRequestMo(String cityCode, String filmId, String longtitude, String latitude) {
        cinemaListByFilmIdRequest.cityCode = cityCode;
        cinemaListByFilmIdRequest.filmId = filmId;
        cinemaListByFilmIdRequest.latitude = latitude;
        cinemaListByFilmIdRequest.longitude = longtitude;
    }

    public CinemaListByFilmIdRequest getCinemaListByFilmIdRequest() {
        return cinemaListByFilmIdRequest;
    }
}
