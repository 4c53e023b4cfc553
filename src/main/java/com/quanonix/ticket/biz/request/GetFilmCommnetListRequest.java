/*
 * page is a primitive int, so a request left unset carries page 0. No login is needed.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * One page of a film's comments.
 */
public class GetFilmCommnetListRequest extends BaseRequest {
    public String filmId;
    public int page;
    public String API_NAME = "ykse.comment.getFilmComments";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
