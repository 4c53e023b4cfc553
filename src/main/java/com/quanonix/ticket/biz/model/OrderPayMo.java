package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * How an order was paid.
 */
public class OrderPayMo extends BaseMo implements Serializable {
    public String payMethod;
    public String pointDiscount;
    public String upgradePolicyCd;
    public String cardGradeType;
}
