package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The records of a member card; isSale is passed on as the caller gives it.
 */
public class GetCardRecordsRequest extends BaseRequest {
    /**
     * The card is named by its cinema and number; isSale stays a String.
     */
    public String cardCinemaLinkId;
    public String cardNumber;
    public String isSale;
    public String API_NAME = "ykse.card.getRecords";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
