package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.ResetPasswordRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * Resets the password. It is registered as the MessageService, whose sendMessage is the reset
 * call.
 */
public abstract class ResetPasswordService extends MessageService {

    /**
     * mode and callback pass through untouched; this class adds no checks.
     */
    public abstract void resetPassword(final int mode,
            final ResetPasswordRequestMo resetPasswordRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * Any sendMessage call resets the password; subclasses implement resetPassword only.
     */
    @Override
    public void sendMessage(final int mode, final ResetPasswordRequestMo sendMsgRequestModel,
            final ResultCallback<BaseMo> resultCallback) {
        resetPassword(mode, sendMsgRequestModel, resultCallback);
    }
}
