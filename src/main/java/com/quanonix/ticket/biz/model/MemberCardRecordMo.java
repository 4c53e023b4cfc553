package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * One consumption or recharge record of a member card.
 */
public class MemberCardRecordMo extends BaseMo implements Serializable {
    public String recordTag;
    /**
     * The amount is a string as received.
     */
    public String consumeBalance;
    public String createTime;
}
