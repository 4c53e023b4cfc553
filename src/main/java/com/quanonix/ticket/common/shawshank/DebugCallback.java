/*
 * Debug hooks given to ShawshankSDK.init: they forward no exceptions, store no mock data and
 * report HTTPS as enabled.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.mcopsdk.mcop.domain.McopRequest;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKDebugCallback;

/**
 * for Debugging
 */
class DebugCallback implements ShawshankSDKDebugCallback {
    final ShawshankManager manager;

    DebugCallback(ShawshankManager manager) {
        this.manager = manager;
    }

    @Override
    public void sendExceptionToDebug(Object message) {
        // no-op
    }

    @Override
    public boolean isUseHttps() {
        // Returns true on every call.
        return true;
    }

    @Override
    public void setApiVersion(Object apiVersion) {
    }

    @Override
    public void saveOrUpdateMtopMockItem(McopRequest request, Object response) {
        // no-op
    }

    @Override
    public boolean queryMtopMockByKey(McopRequest request, Object response) {
        // no-op
        return false;
    }
}
