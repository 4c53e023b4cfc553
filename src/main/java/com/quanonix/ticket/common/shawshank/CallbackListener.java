/*
 * Adapts ShawshankListener events to a ResultCallback, unwrapping model.bizValue from each
 * response. A null callback turns every event into a no-op.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.movie.shawshank.ShawshankListener;
import com.prisaro.movie.shawshank.ShawshankResponse;

/**
 * Alipics的{@link com.prisaro.movie.shawshank.ShawshankListener}的代理
 */
public class CallbackListener<T extends BaseResponseEx<V>, V> implements ShawshankListener<T> {
    private ResultCallback<V> callback;

    public CallbackListener(ResultCallback<V> callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        if (callback != null) callback.onPreExecute();
    }

    @Override
    public void hitCache(boolean forceRefresh, ShawshankResponse<T> response) {
        // A cache hit is forwarded only when the response, its model and bizValue are all present;
        // otherwise it is dropped.
        if (callback != null && response != null && response.model != null && response.model.bizValue != null) callback.onHitCache(forceRefresh, response.model.bizValue);
    }

    @Override
    public void onSuccess(ShawshankResponse<T> response) {
        // On success this reads response.model without a null check, so the response must carry a
        // model.
        if (callback != null) callback.onSuccess(response.model.bizValue);
    }

    @Override
    public void onFail(ShawshankResponse<T> response) {
        // resultCode becomes errorLevel and returnCode becomes errorCode.
        if (callback != null) callback.onFail(response.resultCode, response.returnCode, response.returnMessage);
    }

}
