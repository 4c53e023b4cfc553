package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Orders a recharge of a member card, to be paid like any order.
 */
public class RechargeCardRequest extends BaseRequest {
    public String cardNumber;
    public String amount;
    public String payToolId;
    public String payToolPlatformType;
    /**
     * isWaitResult is an int flag, not a boolean; left unset it is 0.
     */
    public int isWaitResult;
    public String API_NAME = "ykse.card.recharge";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
