package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * The card number and costs of a ready-made card of a grade.
 */
public class MemberCardPreFabricatedDetailMo extends BaseMo implements Serializable {
    public String cardNumber;
    /**
     * The costs are strings as received and must be parsed before arithmetic.
     */
    public String cardCost;
    public String membershipFee;
    public String minInAmt;
    public String usePolicyId;
    public String validDate;
    public String canChargeFlg;
}
