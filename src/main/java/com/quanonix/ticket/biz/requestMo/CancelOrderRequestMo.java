/*
 * Builds a cancel-order request holding the order id and order type given to the constructor; the
 * getter hands back that same object.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.model.CancelOrderRequest;

public class CancelOrderRequestMo {
    private CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();

    public CancelOrderRequestMo(String orderId, String orderType ){
        cancelOrderRequest.orderId = orderId;
        cancelOrderRequest.orderType = orderType;
    }

    public CancelOrderRequest getCancelOrderRequest() {
        return cancelOrderRequest;
    }
}
