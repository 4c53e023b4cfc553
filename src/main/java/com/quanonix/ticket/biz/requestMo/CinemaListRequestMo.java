/*
 * Builds a city cinema-list request that carries the caller's position as string coordinates.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.CinemaListRequest;

public class CinemaListRequestMo {

    private CinemaListRequest cinemaListRequest = new CinemaListRequest();

    /**
     * Arguments arrive longitude first, then latitude; each lands in its like-named field.
     */
    public CinemaListRequestMo(String cityCode, String longtitude, String latitude){
        cinemaListRequest.cityCode = cityCode;
        cinemaListRequest.latitude = latitude;
        cinemaListRequest.longitude = longtitude;
    }

    public CinemaListRequest getCinemaListRequest() {
        return cinemaListRequest;
    }
}
