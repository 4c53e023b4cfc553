/*
 * Login hooks for the Shawshank SDK. A login request starts a session refresh in LoginManager, and
 * LoginResultBridge carries the outcome to the SDK's listener. Session validity is read from
 * LoginManager's logged-in state.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.movie.shawshank.ShawshankLoginListener;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKLoginCallback;
import com.quanonix.ticket.common.login.LoginManager;

/**
 * shawshankSDK 登陆处理代理
 */
class ShawshankLoginCallback implements ShawshankSDKLoginCallback {
    final ShawshankManager manager;

    ShawshankLoginCallback(ShawshankManager manager) {
        this.manager = manager;
    }

    @Override
    public void login(boolean synchron, ShawshankLoginListener listener) {
        // The synchron argument is not used; every refresh is started the same way.
        LoginManager.getInstance().refreshSession(true, new LoginResultBridge(this, listener));
    }

    @Override
    public boolean isSessionValid() {
        return LoginManager.getInstance().isLoggedIn();
    }
}
