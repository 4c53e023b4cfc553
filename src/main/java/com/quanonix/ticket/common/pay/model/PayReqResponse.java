package com.quanonix.ticket.common.pay.model;

/**
 * The WeChat payment order that the gateway returns in an order's result.
 */
public class PayReqResponse {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * Holds the order's package value, since a Java field can't be called package.
     */
    public String packageValue;
    public String sign;
}
