/*
 * getCardOrder in the member card service fills both fields from its arguments; login is required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * State of a member card order.
 */
public class GetCardOrderRequest extends BaseRequest {
    public String cinemaLinkId;
    public String orderId;
    public String API_NAME = "ykse.card.getCardOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
