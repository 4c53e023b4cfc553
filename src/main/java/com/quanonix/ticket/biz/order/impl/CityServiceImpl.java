/*
 * Provides the city service with a single call that fetches all cities and the hot ones.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.request.GetCitiesRequest;
import com.quanonix.ticket.biz.response.GetCitiesResponse;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * The city list.
 */
public class CityServiceImpl extends CityService {

    @Override
    public void getCities(int reqType, ResultCallback<CitiesMo> r) throws IllegalArgumentException {
        // The request carries no parameters, so a new empty GetCitiesRequest is made on each call.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(new GetCitiesRequest(), GetCitiesResponse.class, true, 201, r));
    }
}
