package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The records of a member card; recordType RECHARGE or CONSUME picks one kind.
 */
public class GetCardRecordsRequest extends BaseRequest {
    public String cardCinemaLinkId;
    public String cardNumber;
    public String recordType;
    public String API_NAME = "ykse.card.getRecords";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
