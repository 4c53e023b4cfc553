package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Goods of a cinema, priced for the schedule and seats when they are set.
 */
public class GetGoodsRequest extends BaseRequest {
    public String cinemaLinkId;
    /**
     * scheduleId and seatIds are optional; left null, goods are not priced per schedule.
     */
    public String scheduleId;
    public String seatIds;
    public String API_NAME = "ykse.goods.getGoods";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
