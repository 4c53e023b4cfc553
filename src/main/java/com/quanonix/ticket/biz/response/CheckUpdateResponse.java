/*
 * Payload AppVersionMo, matching the callback type of checkUpdate.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.AppVersionMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class CheckUpdateResponse extends BaseResponseEx<AppVersionMo> {
}
