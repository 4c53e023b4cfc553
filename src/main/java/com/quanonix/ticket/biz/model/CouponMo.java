/*
 * Serializable coupon record: code, sequence id, expiry, status, type, display name, usage-policy
 * text, warning and the card number it is bound to.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CouponMo implements Serializable {
    public String seqId;
    public String couponCode;
    public String expireTime;
    public String status;
    public String type;
    public String usePolicyDesc;
    public String name;
    public String warning;
    public String bindCardNumber;
}
