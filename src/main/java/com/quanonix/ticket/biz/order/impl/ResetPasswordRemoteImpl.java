/*
 * Sends the password reset request built by ResetPasswordRequestMo through the Shawshank that
 * prepareShawshank returns for the given request type. Nothing is returned, and the BaseMo result
 * reaches the caller only through the callback.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.ResetPasswordRequestMo;
import com.quanonix.ticket.biz.response.ResetPasswordResponse;
import com.quanonix.ticket.biz.service.ResetPasswordService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class ResetPasswordRemoteImpl extends ResetPasswordService {

    @Override
    public void resetPassword(int reqType, ResetPasswordRequestMo resetPasswordRequestMo, ResultCallback<BaseMo> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(resetPasswordRequestMo.getResetPasswordRequest(), ResetPasswordResponse.class,
                true, 273, r));
    }
}
