/*
 * Declares binding a mobile number and two SMS-code requests on a ShawshankService subclass. Each
 * takes an int mode and a request object and answers through a ResultCallback.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.requestMo.BindPhoneRequestMo;
import com.quanonix.ticket.biz.requestMo.MsgCodeNewRequestMo;
import com.quanonix.ticket.biz.requestMo.MsgCodeRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * The older and the newer request for an SMS code use different request types, and both report
 * back through VerifyCodeMo.
 */
public abstract class VerifyCodeService extends ShawshankService {

    /**
     * Binding reports only a BaseMo, not the VerifyCodeMo of the two code requests.
     */
    public abstract void bindMobile(final int mode,
            final BindPhoneRequestMo bindPhoneRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * The parameter has the same name as the one in MessageService.sendMessage,
     * sendMsgRequestModel, but its type here is MsgCodeNewRequestMo.
     */
    public abstract void getVerifyCode(final int mode,
            final MsgCodeNewRequestMo sendMsgRequestModel,
            final ResultCallback<VerifyCodeMo> resultCallback);

    public abstract void getMsgCode(final int mode,
            final MsgCodeRequestMo msgCodeRequestMo,
            final ResultCallback<VerifyCodeMo> resultCallback);


}
