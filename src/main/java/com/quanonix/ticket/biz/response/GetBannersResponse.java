/*
 * Payload is a List of BannerMo; the class body is empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

import java.util.List;

public class GetBannersResponse extends BaseResponseEx<List<BannerMo>> {
}
