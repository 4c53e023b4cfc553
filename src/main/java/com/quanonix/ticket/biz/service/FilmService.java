/*
 * Declares the film lookups: one film's detail, and two lists of FilmSimpleMo, a general list and
 * an upcoming list, both driven by the same FilmSimpleListRequestMo type. Every method takes an
 * int mode, delivers its result through a ResultCallback and is declared to throw
 * IllegalArgumentException.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.FilmDetailMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.requestMo.FilmDetailRequestMo;
import com.quanonix.ticket.biz.requestMo.FilmSimpleListRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

public abstract class FilmService extends ShawshankService {

    public abstract void getFilmDetail(final int mode, final FilmDetailRequestMo requestMo,
            final ResultCallback<FilmDetailMo> resultCallback) throws IllegalArgumentException;

    public abstract void getFilmList(final int mode, final FilmSimpleListRequestMo filmQueryMo,
            final ResultCallback<List<FilmSimpleMo>> resultCallback)
            throws IllegalArgumentException;

    /**
     * Shares its request and result types with getFilmList, so one query object can be passed to
     * either call.
     */
    public abstract void getUpcomingFilms(final int mode, final FilmSimpleListRequestMo filmQueryMo,
            final ResultCallback<List<FilmSimpleMo>> resultCallback)
            throws IllegalArgumentException;

}
