package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * All cities and the hot ones.
 */
public class GetCitiesRequest extends BaseRequest {
    /**
     * No parameters: one call returns every city and the hot ones.
     */
    public String API_NAME = "ykse.city.getCities";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
