package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The member cards of the account, of one cinema when cinemaLinkId is set.
 */
public class GetMyCardsRequest extends BaseRequest {
    /**
     * Left null, cinemaLinkId asks for the account's cards of every cinema.
     */
    public String cinemaLinkId;
    public String API_NAME = "ykse.card.getMyCards";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
