/*
 * Handles the logout response: success clears local login data before notifying logout listeners.
 * Failure only notifies them and leaves the session and stored account in place.
 */
package com.quanonix.ticket.common.login;

import com.quanonix.ticket.common.login.model.LogoutMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class LogoutCallback extends DefaultCallback<LogoutMo> {
    final LoginManager manager;

    LogoutCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(LogoutMo logoutMo) {
        manager.clearLoginInfo();
        manager.notifyLogoutListeners(LoginManager.EVENT_LOGOUT_SUCCESS);
    }

    @Override
    public void onFail(int shawshankCode, int bizCode, String bizMessage) {
        manager.notifyLogoutListeners(LoginManager.EVENT_LOGOUT_FAILED);
    }
}
