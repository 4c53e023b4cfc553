package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * How an order was paid.
 */
public class OrderPayMo extends BaseMo implements Serializable {
    public String payMethod;
    /**
     * These fields are strings as received.
     */
    public String pointDiscount;
    public String upgradePolicyCd;
    public String cardGradeType;
    /** An unpaid order's pay data for its channel, as the order's creation gave it (OrderResultMo.result). */
    public String result;
}
