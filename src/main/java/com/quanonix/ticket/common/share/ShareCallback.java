/*
 * Called by the share result listener only when a share reports success.
 */
package com.quanonix.ticket.common.share;

/**
 * 分享回调
 */
public interface ShareCallback {

    void onShareComplete();
}
