/*
 * Declares one abstract sendMessage call that takes an int mode and a ResetPasswordRequestMo, and
 * reports a BaseMo through a ResultCallback.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.ResetPasswordRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class MessageService extends ShawshankService {

    public abstract void sendMessage(final int mode,
            final ResetPasswordRequestMo sendMsgRequestModel,
            final ResultCallback<BaseMo> resultCallback);
}
