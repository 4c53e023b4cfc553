/*
 * Builds a refund request that names the cinema, the order type and the order id.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.RefundOrderRequest;

public class RefundOrderRequestMo {
    private RefundOrderRequest refundOrderRequest = new RefundOrderRequest();

    /**
     * Argument order is cinema, type, then id, unlike the cancel request's id-then-type order.
     */
    public RefundOrderRequestMo(String cinemaLinkId, String orderType, String orderId){
        refundOrderRequest.cinemaLinkId = cinemaLinkId;
        refundOrderRequest.orderType = orderType;
        refundOrderRequest.orderId = orderId;
    }

    public RefundOrderRequest getRefundOrderRequest() {
        return refundOrderRequest;
    }
}
