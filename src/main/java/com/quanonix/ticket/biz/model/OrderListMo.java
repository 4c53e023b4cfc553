/*
 * Serializable wrapper around a list of orders, with no logic.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of orders.
 */
public class OrderListMo extends BaseMo implements Serializable {
    public List<OrderMo> orders;
}
