/*
 * Relays login outcomes from the app's login flow to the Shawshank SDK's login listener, so a
 * request waiting on a session refresh can go on or stop. A logout is reported as a cancelled
 * login.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.movie.shawshank.ShawshankLoginListener;
import com.quanonix.ticket.common.login.listener.LoginStateListener;

/**
 * 登陆流程桥接
 */
class LoginResultBridge implements LoginStateListener {

    final ShawshankLoginCallback loginCallback;
    final ShawshankLoginListener listener;

    LoginResultBridge(ShawshankLoginCallback loginCallback, ShawshankLoginListener listener) {
        this.loginCallback = loginCallback;
        this.listener = listener;
    }


    @Override
    public void onLoginSuccess() {
        listener.onLoginSuccess();
    }

    @Override
    public void onLoginFailed() {
        listener.onLoginFail();
    }

    @Override
    public void onLogout() {
        listener.onLoginCancel();
    }
}
