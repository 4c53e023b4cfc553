/*
 * Request model for cancelling an order, identified by order id and order type. It carries its API
 * name, version and login requirement as ordinary per-instance fields.
 */
package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class CancelOrderRequest extends BaseRequest {
    public String orderId;
    public String orderType;
    public String API_NAME = "ykse.order.cancelOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
