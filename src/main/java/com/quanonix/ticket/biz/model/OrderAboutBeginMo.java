package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * The paid order whose show begins next.
 */
public class OrderAboutBeginMo extends BaseMo implements Serializable {
    /**
     * Identifies the order.
     */
    public String confirmationId;
}
