/*
 * Requests message codes and phone binding by sending the request each model builds through a
 * Shawshank from prepareShawshank. getMsgCode and getVerifyCode build different requests from
 * different models, but both parse the reply with MsgCodeResponse into a VerifyCodeMo. bindMobile
 * instead returns a plain BaseMo.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.requestMo.BindPhoneRequestMo;
import com.quanonix.ticket.biz.requestMo.MsgCodeNewRequestMo;
import com.quanonix.ticket.biz.requestMo.MsgCodeRequestMo;
import com.quanonix.ticket.biz.response.BindPhoneResponse;
import com.quanonix.ticket.biz.response.MsgCodeResponse;
import com.quanonix.ticket.biz.service.VerifyCodeService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class VerifyCodeRemoteImpl extends VerifyCodeService {
    @Override
    public void getMsgCode(int reqType, MsgCodeRequestMo request, ResultCallback<VerifyCodeMo> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request.getMsgCodeRequest(),
                MsgCodeResponse.class, true, 272, r));
    }

    /**
     * Differs from getMsgCode only in the model type, its request getter and the integer passed;
     * the response class and callback type are the same.
     */
    @Override
    public void getVerifyCode(int reqType, MsgCodeNewRequestMo request, ResultCallback<VerifyCodeMo> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request.getMsgCodeNewRequest(),
                MsgCodeResponse.class, true, 276, r));
    }

    /**
     * Uses its own response class, BindPhoneResponse, and reports through the callback as a BaseMo
     * rather than a VerifyCodeMo.
     */
    @Override
    public void bindMobile(int reqType, BindPhoneRequestMo request, ResultCallback<BaseMo> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request.getBindPhoneRequest(), BindPhoneResponse.class, true, 274, r));
    }
}
