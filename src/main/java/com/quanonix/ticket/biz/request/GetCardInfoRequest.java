package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * What a card grade of a cinema offers, and where it is valid.
 */
public class GetCardInfoRequest extends BaseRequest {
    public String cinemaLinkId;
    public String gradeId;
    /**
     * gradeId picks one grade of the cinema given by cinemaLinkId.
     */
    public String API_NAME = "ykse.card.getCardInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
