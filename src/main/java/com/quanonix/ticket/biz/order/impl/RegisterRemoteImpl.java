/*
 * Sends the registration request that RegisterRequestMo builds through the Shawshank
 * prepareShawshank returns for the given request type; the BaseMo result reaches the caller only
 * through the callback.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.biz.response.RegisterResponse;
import com.quanonix.ticket.biz.service.RegisterService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class RegisterRemoteImpl extends RegisterService {

    @Override
    public void register(int reqType, RegisterRequestMo registerRequestMo, ResultCallback<BaseMo> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(registerRequestMo.getRegisterRequest(), RegisterResponse.class,
                true, 271, r));
    }
}
