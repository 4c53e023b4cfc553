/*
 * Carries the gateway API name, version and login requirement as instance fields, alongside the
 * order, the cinema links and the card number and password sent with the call.
 */
package com.quanonix.ticket.common.pay.model;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Pays an order with a member card.
 */
public class MemberCardPayRequest extends BaseRequest {
    public String API_NAME = "ykse.card.pay";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String orderId;
    public String orderType;
    public String cinemaLinkId;
    public String cardCinemaLinkId;
    public String cardNumber;
    public String cardPassword;
}
