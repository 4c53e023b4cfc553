package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.pay.model.BasePayMo;

/**
 * Order for a new member card, paid like any order.
 */
public class MemberCardApplyPayMo extends BasePayMo {
}
