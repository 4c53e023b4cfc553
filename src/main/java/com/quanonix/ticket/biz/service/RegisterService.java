package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * Registers an account. It is registered as the SettingsService, whose updateSettings is the
 * register call.
 */
public abstract class RegisterService extends SettingsService {

    /**
     * mode is passed as given; this class reads none of it.
     */
    public abstract void register(final int mode, final RegisterRequestMo registerRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * Subclasses implement register only; updateSettings hands mode, request and callback on
     * unchanged.
     */
    @Override
    public void updateSettings(final int mode, final RegisterRequestMo registerRequestMo,
            final ResultCallback<BaseMo> resultCallback) {
        register(mode, registerRequestMo, resultCallback);
    }
}
