package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * One member card of the account, with its balance.
 */
public class GetMemberCardRequest extends BaseRequest {
    /**
     * The card is named by cardCinemaLinkId and cardNumber; cardPassword goes with them.
     */
    public String cardCinemaLinkId;
    public String cardNumber;
    public String cardPassword;
    public String API_NAME = "ykse.card.getCard";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
