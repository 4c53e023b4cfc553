/*
 * Builds an order-detail request through setters rather than a constructor, so the order id and
 * type keep the request's defaults until each setter is called.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.OrderDetailRequest;

public class OrderDetailRequestMo {

    private OrderDetailRequest orderDetailRequest = new OrderDetailRequest();

    public void setOrderId(String orderId) {
        orderDetailRequest.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        orderDetailRequest.orderType = orderType;
    }

    public OrderDetailRequest getOrderDetailRequest() {
        return orderDetailRequest;
    }
}
