/*
 * Declares one abstract updateSettings call that sends a RegisterRequestMo, reusing the register
 * request type, and reports a BaseMo through a ResultCallback.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public abstract class SettingsService extends ShawshankService {

    public abstract void updateSettings(final int mode, final RegisterRequestMo registerRequestMo,
            final ResultCallback<BaseMo> resultCallback);
}
