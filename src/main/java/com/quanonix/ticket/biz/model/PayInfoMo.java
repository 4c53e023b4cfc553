package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * Prices, privileges, pay tools and cards for an order to come; the flags are "Y"/"N".
 */
public class PayInfoMo extends BaseMo implements Serializable {
    /**
     * Compare the flags with "Y" as strings; they are not booleans.
     */
    public List<PrivilegeMo> privileges;
    public List<PayToolMo> payTools;
    public List<MemberCardMo> cards;
    public String refundFlag;
    public String voucherFlag;
    public String warningInfo;
}
