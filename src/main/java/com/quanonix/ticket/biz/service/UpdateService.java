package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.AppVersionMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * The app's newest published version, for the update check.
 */
public abstract class UpdateService extends ShawshankService {

    /**
     * mode is passed as the caller gives it; FeatureManager uses the activity's hashCode.
     */
    public abstract void checkUpdate(final int mode, final String channelCode,
            final ResultCallback<AppVersionMo> resultCallback);
}
