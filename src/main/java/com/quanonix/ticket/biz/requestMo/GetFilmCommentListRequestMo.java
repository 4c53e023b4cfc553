/*
 * Builds a request for one page of a film's comments; the page number is an int set at
 * construction.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetFilmCommnetListRequest;

public class GetFilmCommentListRequestMo {
    private GetFilmCommnetListRequest getFilmCommentListRequest = new GetFilmCommnetListRequest();

    public GetFilmCommentListRequestMo(String filmId, int page){

        getFilmCommentListRequest.filmId = filmId;
        getFilmCommentListRequest.page = page;

    }

    /**
     * Returns the held request itself.
     */
    public GetFilmCommnetListRequest getGetFilmCommentListRequest() {
        return getFilmCommentListRequest;
    }
}
