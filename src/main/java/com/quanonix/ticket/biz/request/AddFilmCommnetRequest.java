package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Posts a rating and a comment on a film.
 */
public class AddFilmCommnetRequest extends BaseRequest {
    public String filmId;
    /**
     * rate is a float, unlike the string prices elsewhere. content is sent as given.
     */
    public float rate;
    public String content;
    public String API_NAME = "ykse.comment.addFilmComment";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
