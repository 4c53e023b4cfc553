package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The orders of the account that wait for payment.
 */
public class UnpaidOrdersRequest extends BaseRequest {
    /**
     * No parameters; the logged-in account selects the orders.
     */
    public String API_NAME = "ykse.order.getUnpaidOrders";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
