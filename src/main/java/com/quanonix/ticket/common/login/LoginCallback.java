/*
 * Receives the result of an explicit login started by LoginManager.login. On success it stores the
 * session and account first, then fires the manager's one-shot login listeners, and then the
 * caller's listener. On failure it may wipe local login data, and it always reports the failure to
 * the caller.
 */
package com.quanonix.ticket.common.login;

import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class LoginCallback extends DefaultCallback<LoginMo> {
    final LoginManager manager;
    final LoginResultListener listener;

    LoginCallback(LoginManager manager, LoginResultListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginMo loginMo) {
        AppLogger.debug(manager.TAG, "login onSuccess: request success");
        // This must run before the notifications so that listeners already see the new session and
        // account.
        manager.applyLoginResult(loginMo);
        manager.notifyLoginListeners(LoginManager.EVENT_LOGIN_SUCCESS);
        listener.onLoginSuccess();
    }

    @Override
    public void onFail(int shawshankCode, int bizCode, String bizMessage) {
        AppLogger.debug(manager.TAG, "login onFail bizCode: " + bizCode + " bizMessage: " + bizMessage);
        if (shawshankCode == 3
                || manager.CODE_SESSION_EXPIRED == bizCode) {
            manager.clearLoginInfo();
        }

        listener.onLoginFailed(shawshankCode, bizCode, bizMessage);
    }
}
