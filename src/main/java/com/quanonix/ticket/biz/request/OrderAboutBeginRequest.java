package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The paid order of the account whose show begins next.
 */
public class OrderAboutBeginRequest extends BaseRequest {
    /**
     * Takes no parameters; the account alone decides the result.
     */
    public String API_NAME = "ykse.order.getOrderAboutBegin";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
