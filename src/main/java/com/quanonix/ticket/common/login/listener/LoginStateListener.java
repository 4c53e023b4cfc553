/*
 * Receives one login state event, after which LoginManager drops it.
 */
package com.quanonix.ticket.common.login.listener;

public interface LoginStateListener {
    void onLoginSuccess();

    void onLoginFailed();

    void onLogout();
}
