/*
 * A gateway answer whose bizValue carries the OrderListMo.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class PaidOrdersResponse extends BaseResponseEx<OrderListMo> {
}
