/*
 * Handles the silent session refresh started by LoginManager.fetchSessionId and reports the result
 * to the manager's one-shot login listeners.
 */
package com.quanonix.ticket.common.login;

import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class SessionCallback extends DefaultCallback<LoginMo> {
    final LoginManager manager;
    final boolean showLoginOnFail;

    SessionCallback(LoginManager manager, boolean showLoginOnFail) {
        this.manager = manager;
        this.showLoginOnFail = showLoginOnFail;
    }

    @Override
    public void onSuccess(LoginMo loginMo) {
        AppLogger.debug(manager.TAG, "getSid onSuccess: request success");
        // Only the new sid is registered, unlike applyLoginResult; tid and the stored account stay
        // unchanged.
        Mcop.instance(manager.context).registerSessionInfo(loginMo.sid);
        manager.notifyLoginListeners(LoginManager.EVENT_LOGIN_SUCCESS);
    }

    @Override
    public void onFail(int shawshankCode, int bizCode, String bizMessage) {
        AppLogger.debug(manager.TAG, "getSid onFail: bizCode: " + bizCode + " bizMessage: " + bizMessage);

        // Code 3 also arrives directly from autoLogin when no token id exists. In that case, or on
        // an expired session, local login is cleared. With showLoginOnFail set, the login page
        // opens and the listeners are not notified, so they stay registered.
        if (shawshankCode == 3
                || manager.CODE_SESSION_EXPIRED == bizCode) {
            manager.clearLoginInfo();
            if (showLoginOnFail) {
                manager.openLoginPage();
                return;
            }
            manager.notifyLoginListeners(LoginManager.EVENT_LOGIN_FAILED);
            return;
        }

        manager.notifyLoginListeners(LoginManager.EVENT_LOGIN_FAILED);
    }
}
