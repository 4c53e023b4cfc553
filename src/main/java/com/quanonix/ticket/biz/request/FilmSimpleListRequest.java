/*
 * Request model for the hot-film list by city code and poster size, with no login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 获取热映影片列表
 */
public class FilmSimpleListRequest extends BaseRequest {
    /**
     * Both parameters start as "" rather than null.
     */
    public String cityCode = "";
    public String posterSize = "";
    public String API_NAME = "ykse.film.getHotFilms";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
