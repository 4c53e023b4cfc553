/*
 * Holds a default-constructed request with no fields set; the field is package-private and reached
 * through its getter.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.OrderAboutBeginRequest;

public class OrderAboutBeginRequestMo {
    OrderAboutBeginRequest orderAboutBeginRequest = new OrderAboutBeginRequest();

    public OrderAboutBeginRequest getOrderAboutBeginRequest() {
        return orderAboutBeginRequest;
    }
}
