/*
 * Reports the outcome of one explicit login, as fed by LoginCallback.
 */
package com.quanonix.ticket.common.login;

public interface LoginResultListener {
    void onLoginSuccess();

    void onLoginFailed(int errorCode, int bizCode, String bizMessage);
}
