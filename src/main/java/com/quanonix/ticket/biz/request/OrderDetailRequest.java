package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * One order; orderType is TICKET, TICKET_GOODS or GOODS.
 */
public class OrderDetailRequest extends BaseRequest {
    public String orderId;
    /**
     * orderType travels as a String, so a misspelt type is not caught here.
     */
    public String orderType;
    public String API_NAME = "ykse.order.getOrderDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
