package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The card grades that a cinema sells.
 */
public class GetCardGradesRequest extends BaseRequest {
    /**
     * Readable without login, unlike applying for a card.
     */
    public String cinemaLinkId;
    public String API_NAME = "ykse.card.getGrades";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
