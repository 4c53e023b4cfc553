package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.request.GetGoodsRequest;
import com.quanonix.ticket.biz.response.GetGoodsResponse;
import com.quanonix.ticket.biz.service.GoodsService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * Goods of a cinema; the schedule and seats are set when the goods go with a ticket order.
 */
public class GoodsServiceImpl extends GoodsService {

    @Override
    public void getGoods(int reqType, String cinemaLinkId, String scheduleId, String seatIds, ResultCallback<GoodsMo> r) {
        GetGoodsRequest request = new GetGoodsRequest();
        request.cinemaLinkId = cinemaLinkId;
        // scheduleId and seatIds may be null when goods are bought alone. seatIds is a single
        // string, not a list.
        request.scheduleId = scheduleId;
        request.seatIds = seatIds;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetGoodsResponse.class, true, 233, r));
    }
}
