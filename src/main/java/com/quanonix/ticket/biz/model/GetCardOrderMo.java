package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * State of a member card order; orderStatus is "success" once the card is issued.
 */
public class GetCardOrderMo extends BaseMo implements Serializable {
    /**
     * Compare as a string with "success".
     */
    public String orderStatus;
    public String tipMessage;
}
