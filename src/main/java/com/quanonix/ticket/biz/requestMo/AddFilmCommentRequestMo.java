/*
 * Builds a film-comment request from a film id, a float rating and the comment text, all set in
 * the constructor.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.AddFilmCommnetRequest;

public class AddFilmCommentRequestMo {
    private AddFilmCommnetRequest addFilmCommentRequest = new AddFilmCommnetRequest();

    public AddFilmCommentRequestMo(String filmId, float rate, String content){
        addFilmCommentRequest.filmId = filmId;
        addFilmCommentRequest.rate = rate;
        addFilmCommentRequest.content = content;
    }

    /**
     * Returns the same held instance, not a copy.
     */
    public AddFilmCommnetRequest getAddFilmCommentRequest() {
        return addFilmCommentRequest;
    }
}
