package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * A ready-made card of a grade, with its costs.
 */
public class GetPreFabricatedCardRequest extends BaseRequest {
    public String cinemaLinkId;
    public String gradeId;
    public String API_NAME = "ykse.card.getPreFabricatedCard";
    public String VERSION = "1.0";
    /**
     * NEED_LOGIN is false; the grade and cinema alone select the card.
     */
    public boolean NEED_LOGIN = false;
}
