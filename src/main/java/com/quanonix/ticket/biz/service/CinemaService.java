/*
 * Declares the cinema lookups as abstract methods on a ShawshankService subclass: cinemas for a
 * film grouped by date, a filtered cinema list, the cinemas of one city and one cinema's detail.
 * Each takes an int mode first and passes its result to a ResultCallback instead of returning it.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.requestMo.CinemaListByFilmIdRequestMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

public abstract class CinemaService extends ShawshankService {

    /**
     * Only this method of the four is declared to throw IllegalArgumentException, so callers of
     * this one should be ready to handle that unchecked exception at the call.
     */
    public abstract void getCinemasByDate(final int mode, final CinemaListByFilmIdRequestMo requestMo,
            final ResultCallback<List<DateCinemasMo>> resultCallback)
            throws IllegalArgumentException;

    public abstract void getCinemas(final int mode, final CinemaListRequestMo cinemaListRequestMo,
            final ResultCallback<List<CinemaMo>> resultCallback);

    public abstract void getCinemaList(final int mode, final String cityId,
            final ResultCallback<CinemaListMo> resultCallback);

    public abstract void getCinemaDetail(final int mode, final String cinemaId,
            final ResultCallback<CinemaDetailMo> resultCallback);

}
