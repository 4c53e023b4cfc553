package com.quanonix.ticket.common.shawshank;

/**
 * Callback that ignores every event. Subclasses override only what they need; callTag defaults
 * to -1.
 */
public class DefaultCallback<T> implements ResultCallback<T> {

    public int callTag = -1;

    public DefaultCallback(int callTag) {
        this.callTag = callTag;
    }

    public DefaultCallback() {
        this(-1);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onHitCache(boolean success, T data) {

    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {

    }

}
