/*
 * Provides the film comment service: both methods take a request model, let it build the request
 * and send it asynchronously, and report to the caller's callback.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.requestMo.AddFilmCommentRequestMo;
import com.quanonix.ticket.biz.requestMo.GetFilmCommentListRequestMo;
import com.quanonix.ticket.biz.response.AddFilmCommentResponse;
import com.quanonix.ticket.biz.response.GetFilmCommentListResponse;
import com.quanonix.ticket.biz.service.FilmCommentService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * Reads a film's comments page by page and posts a comment.
 */
public class FilmCommentServiceImpl extends FilmCommentService {

    @Override
    public void postFilmComment(int reqType, AddFilmCommentRequestMo requestMo, ResultCallback<BaseMo> r) throws IllegalArgumentException {
        // Posting gives back only a BaseMo, which has no fields, so the callback learns just
        // success or failure.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getAddFilmCommentRequest(),
                AddFilmCommentResponse.class, true, 235, r));
    }

    @Override
    public void getFilmComments(int reqType, GetFilmCommentListRequestMo requestMo, ResultCallback<FilmCommentListMo> r) throws IllegalArgumentException {
        // Paging data comes back in FilmCommentListMo as totalCount and pageSize next to the
        // comments.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getGetFilmCommentListRequest(),
                GetFilmCommentListResponse.class, true, 234, r));
    }
}
