/*
 * Declares the two film-comment calls: posting a comment described by AddFilmCommentRequestMo and
 * fetching a list described by GetFilmCommentListRequestMo. Both take an int mode, report through
 * a ResultCallback and are declared to throw IllegalArgumentException.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.requestMo.AddFilmCommentRequestMo;
import com.quanonix.ticket.biz.requestMo.GetFilmCommentListRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class FilmCommentService extends ShawshankService {

    /**
     * The result type is the plain BaseMo rather than a comment model.
     */
    public abstract void postFilmComment(final int mode, final AddFilmCommentRequestMo requestMo,
            final ResultCallback<BaseMo> resultCallback)

            throws IllegalArgumentException;

    public abstract void getFilmComments(final int mode,
            final GetFilmCommentListRequestMo requestMo,
            final ResultCallback<FilmCommentListMo> resultCallback)
            throws IllegalArgumentException;


}
