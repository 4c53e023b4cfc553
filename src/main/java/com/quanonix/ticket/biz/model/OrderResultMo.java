package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.pay.model.BasePayMo;

/**
 * A created order, to be paid.
 */
public class OrderResultMo extends BasePayMo {
}
