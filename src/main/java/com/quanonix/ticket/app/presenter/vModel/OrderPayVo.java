/*
 * Read-only view of an order payment's outcome, passing through the model's pay method, point
 * discount, upgrade policy, card grade type and result strings unchanged.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.OrderPayMo;

public class OrderPayVo extends BaseVo<OrderPayMo> {

    public OrderPayVo(OrderPayMo mo) {
        super(mo);
    }

    public String getPayMethod() {
        return mo.payMethod;
    }

    public String getPointDiscount() {
        return mo.pointDiscount;
    }

    public String getUpgradePolicyCd() {
        return mo.upgradePolicyCd;
    }

    public String getCardGradeType() {
        return mo.cardGradeType;
    }

    public String getResult() {
        return mo.result;
    }
}
