package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A seat lock; expireIn is the time left in ms.
 */
public class LockSeatsMo extends BaseMo implements Serializable {
    public String lockOrderId;
    /**
     * In milliseconds: 900000 is 15 minutes.
     */
    public long expireIn;
}
