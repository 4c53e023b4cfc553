/*
 * Payload MemberCardInfoMo, matching the callback type of getCardInfo.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MemberCardInfoMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetCardInfoResponse extends BaseResponseEx<MemberCardInfoMo> {
}
