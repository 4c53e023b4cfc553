/*
 * Sends the channel code through the same prepareShawshank and BizRequest path as the card service
 * and hands an AppVersionMo to the callback.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.AppVersionMo;
import com.quanonix.ticket.biz.request.CheckUpdateRequest;
import com.quanonix.ticket.biz.response.CheckUpdateResponse;
import com.quanonix.ticket.biz.service.UpdateService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * The newest version published for the app's channel.
 */
public class UpdateServiceImpl extends UpdateService {

    @Override
    public void checkUpdate(int reqType, String channelCode, ResultCallback<AppVersionMo> r) {
        // channelCode is copied unchanged, with tag 801. CheckUpdateRequest sets NEED_LOGIN to
        // false.
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.channelCode = channelCode;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, CheckUpdateResponse.class, true, 801, r));
    }
}
