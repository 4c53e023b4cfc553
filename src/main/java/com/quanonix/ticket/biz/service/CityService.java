/*
 * Declares one abstract lookup that delivers the city list as CitiesMo through a callback, and a
 * shared int constant, CITY_TYPE.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class CityService extends ShawshankService {
	public static final int CITY_TYPE = 1;
	public abstract void getCities(final int mode, final ResultCallback<CitiesMo> resultCallback) throws IllegalArgumentException;

}
