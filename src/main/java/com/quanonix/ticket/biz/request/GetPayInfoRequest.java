/*
 * Request model for fetching payment info for seats and goods in a given schedule and cinema;
 * login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetPayInfoRequest extends BaseRequest {

    //影院Id
    public String cinemaLinkId;
    //排期Id
    public String scheduleId;
    //影院排期Key
    public String scheduleKey;
    //座位id
    public String seatIds;
    //商品列表
    public String goodsParams;

    public String API_NAME = "ykse.pay.getPayInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    /**
     * Declared after the API fields but sent as ordinary parameters, null until set.
     */
    public String filmId;
    public String hallId;
}
