/*
 * unbindCard in the member card service fills all three fields from its arguments, sending the
 * card password as given.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Unbinds a member card from the account.
 */
public class MemberCardUnbindRequest extends BaseRequest {
    public String cardCinemaLinkId;
    public String cardNumber;
    public String cardPassword;
    public String API_NAME = "ykse.card.unbindCard";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
