/*
 * Callback contract that CallbackListener and PayListener use to deliver a request's unwrapped
 * result.
 */
package com.quanonix.ticket.common.shawshank;

public interface ResultCallback<Model> {

    /**
     * 请求执行前调用
     */
    void onPreExecute();

    /**
     * 命中缓存
     */
    void onHitCache(boolean forceRefresh, Model data);

    /**
     * 请求成功
     */
    void onSuccess(Model data);

    /**
     * 请求失败
     */
    void onFail(int errorLevel, int errorCode, String message);
}
