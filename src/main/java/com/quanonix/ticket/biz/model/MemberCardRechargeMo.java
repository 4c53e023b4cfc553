package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.pay.model.BasePayMo;

/**
 * Order for a member card recharge, paid like any order.
 */
public class MemberCardRechargeMo extends BasePayMo {
}
