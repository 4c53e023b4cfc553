/*
 * Provides the cinema service by sending one asynchronous request per call through
 * prepareShawshank(reqType) and handing the result to the caller's callback. Two methods take a
 * ready request object from a request model, and the other two build their own from a single id.
 * The answers differ in shape: getCinemas yields a plain list, getCinemaList a wrapper object and
 * getCinemasByDate one entry per date.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.request.CinemaDetailRequest;
import com.quanonix.ticket.biz.request.CinemaListByCityRequest;
import com.quanonix.ticket.biz.requestMo.CinemaListByFilmIdRequestMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.biz.response.CinemaDetailResponse;
import com.quanonix.ticket.biz.response.CinemaListByCityResponse;
import com.quanonix.ticket.biz.response.CinemaListByFilmIdResponse;
import com.quanonix.ticket.biz.response.CinemaListResponse;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

/**
 * Cinema lists (by city, by film and date) and the detail of one cinema.
 */
public class CinemaServiceImpl extends CinemaService {

    @Override
    public void getCinemasByDate(int reqType, CinemaListByFilmIdRequestMo requestMo, ResultCallback<List<DateCinemasMo>> r) throws IllegalArgumentException {
        // The request is built by requestMo, so a null requestMo fails here with a
        // NullPointerException before anything is sent.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getCinemaListByFilmIdRequest(),
                CinemaListByFilmIdResponse.class, true, 212, r));
    }

    @Override
    public void getCinemas(int reqType, CinemaListRequestMo requestMo, ResultCallback<List<CinemaMo>> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getCinemaListRequest(),
                CinemaListResponse.class, true, 211, r));
    }

    @Override
    public void getCinemaList(int reqType, String cityId, ResultCallback<CinemaListMo> r) {
        // Unlike getCinemas, the result is a CinemaListMo whose value field holds the list.
        CinemaListByCityRequest request = new CinemaListByCityRequest();
        request.cityId = cityId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, CinemaListByCityResponse.class, true, 215, r));
    }

    @Override
    public void getCinemaDetail(int reqType, String cinemaLinkId, ResultCallback<CinemaDetailMo> r) {
        // Only cinemaLinkId is filled in, and nothing checks it for null or empty.
        CinemaDetailRequest request = new CinemaDetailRequest();
        request.cinemaLinkId = cinemaLinkId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, CinemaDetailResponse.class, true, 216, r));
    }
}
