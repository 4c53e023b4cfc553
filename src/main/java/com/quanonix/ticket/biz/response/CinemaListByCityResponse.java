/*
 * Carries a single CinemaListMo wrapper object, not a list.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class CinemaListByCityResponse extends BaseResponseEx<CinemaListMo> {
}
