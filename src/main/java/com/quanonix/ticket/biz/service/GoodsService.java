/*
 * Declares one abstract call that fetches GoodsMo from goods ids, a cinema id and a city id,
 * passed as plain Strings, and reports the result through a ResultCallback.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class GoodsService extends ShawshankService {

    public abstract void getGoods(final int mode, String goodIds, String cinemaId,
            String cityId, final ResultCallback<GoodsMo> resultCallback);

}
