/*
 * Names the order to refund by cinema, order type and order id. Login is required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Refunds a paid order.
 */
public class RefundOrderRequest extends BaseRequest {
    public String cinemaLinkId;
    public String orderType;
    public String orderId;
    public String API_NAME = "ykse.order.refundOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
