/*
 * Plain data carrier that applyMemberCard fills field by field and that requires login. Every
 * value is a String except consumeTimes.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Orders a new member card, to be paid with the given pay tool.
 */
public class ApplyMemberCardRequest extends BaseRequest {
    public String payToolPlatformType;
    public String payToolId;
    public String cinemaLinkId;
    public String cardNumber;
    public String pass;
    public String minChargeAmount;
    public String cardCost;
    public String memberShip;
    /**
     * A boxed Integer, so it can stay null, unlike int fields such as isWaitResult in
     * RechargeCardRequest.
     */
    public Integer consumeTimes;
    public String gradeId;
    public String usePolicyId;
    public String idCardNo;
    public String cardMobile;
    public String memberName;
    public String totalPrice;
    public String API_NAME = "ykse.card.applyCard";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
