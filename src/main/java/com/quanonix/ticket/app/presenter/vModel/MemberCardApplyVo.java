/*
 * Plain mutable holder with public fields and no logic; being Serializable, it can be put into a
 * Bundle or Intent as one extra.
 */
package com.quanonix.ticket.app.presenter.vModel;

import java.io.Serializable;

/**
 * What a member-card application carries from the apply screen to its order confirmation.
 */
public class MemberCardApplyVo implements Serializable {
    public String cinemaLinkId;
    public String cinemaName;
    public String gradeId;
    public String gradeDesc;
    public String chargeFlg;
    public String valiDate;
    public String memberShip;
    public String cardCost;
    public String minChargeAmount;
    public String totalPrice;
    public String cardNumber;
    public String cardMobile;
    public String memberName;
    public String idCardNo;
    public String pass;
    public String usePolicyId;
    /**
     * Boxed, so it can be null when no count is set, unlike an int.
     */
    public Integer consumeTimes;
}
