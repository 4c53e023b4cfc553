/*
 * Receives one logout outcome, after which LoginManager drops it.
 */
package com.quanonix.ticket.common.login.listener;

public interface LogoutStateListener {
    void onLogoutSuccess();

    void onLogoutFailed();
}
