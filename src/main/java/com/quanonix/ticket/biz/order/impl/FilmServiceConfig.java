/*
 * Provides the film service. Each method gets a request from its request model and sends it
 * asynchronously through prepareShawshank(reqType). Hot and upcoming films share one request and
 * response type and differ only in the API name and the number passed to BizRequest.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.FilmDetailMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.request.FilmSimpleListRequest;
import com.quanonix.ticket.biz.requestMo.FilmDetailRequestMo;
import com.quanonix.ticket.biz.requestMo.FilmSimpleListRequestMo;
import com.quanonix.ticket.biz.response.FilmDetailResponse;
import com.quanonix.ticket.biz.response.FilmSimpleListResponse;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

/**
 * Hot and upcoming films of a city, and the detail of one film.
 */
public class FilmServiceConfig extends FilmService {

    @Override
    public void getFilmDetail(int reqType, FilmDetailRequestMo requestMo, ResultCallback<FilmDetailMo> r) throws IllegalArgumentException {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getFilmDetailRequest(),
                FilmDetailResponse.class, true, 223, r));
    }

    @Override
    public void getFilmList(int reqType, FilmSimpleListRequestMo requestMo, ResultCallback<List<FilmSimpleMo>> r) throws IllegalArgumentException {
        // The request keeps the API name it was built with, while getUpcomingFilms changes it.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getFilmSimpleListRequest(),
                FilmSimpleListResponse.class, true, 221, r));
    }

    /**
     * Same request as the hot films, sent to the upcoming films API.
     */
    @Override
    public void getUpcomingFilms(int reqType, FilmSimpleListRequestMo requestMo, ResultCallback<List<FilmSimpleMo>> r) throws IllegalArgumentException {
        FilmSimpleListRequest request = requestMo.getFilmSimpleListRequest();
        // Set before the request is wrapped and sent, so the send uses this name; the answer is
        // parsed with the same FilmSimpleListResponse as the hot films.
        request.API_NAME = "ykse.film.getSoonFilms";
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, FilmSimpleListResponse.class, true, 222, r));
    }
}
