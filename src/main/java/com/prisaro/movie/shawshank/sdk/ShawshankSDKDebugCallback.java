package com.prisaro.movie.shawshank.sdk;

import com.prisaro.mcopsdk.mcop.domain.McopRequest;

/**
 * Debugging hooks the SDK calls around each request.
 */
public interface ShawshankSDKDebugCallback {
    void sendExceptionToDebug(Object message);

    /**
     * Read in each ShawshankRequest's constructor to set its needHttps.
     */
    boolean isUseHttps();

    void setApiVersion(Object apiVersion);

    void saveOrUpdateMtopMockItem(McopRequest request, Object response);

    /**
     * True when a mock answer was put into the response, so the network is skipped.
     */
    boolean queryMtopMockByKey(McopRequest request, Object response);
}
