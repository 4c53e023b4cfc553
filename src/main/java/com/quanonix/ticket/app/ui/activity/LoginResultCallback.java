/*
 * Handles login results for LoginBaseActivity. Both paths first dismiss the loading dialog and log
 * a debug line. Success then shows a toast and calls initListeners, while failure hands the error
 * code, business code and message to onLoginResult.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.login.LoginResultListener;

/**
 * 功能：登录结果回调
 */
class LoginResultCallback implements LoginResultListener {
    final /* synthetic */ LoginBaseActivity activity;

    LoginResultCallback(LoginBaseActivity loginBaseActivity) {
        this.activity = loginBaseActivity;
    }

    @Override
    public void onLoginSuccess() {
        DialogManager.getInstance().dismissLoading();
        AppLogger.debug(LoginBaseActivity.TAG, "LoginDefaultActivity success");
        // The toast text comes from the login_success string resource.
        Toast.makeText(this.activity, this.activity.getString(R.string.login_success), 0).show();
        this.activity.initListeners();
    }

    @Override
    public void onLoginFailed(int errorCode, int bizCode, String bizMessage) {
        DialogManager.getInstance().dismissLoading();
        AppLogger.debug(LoginBaseActivity.TAG, "LoginDefaultActivity fail");
        // Codes and message pass through unchanged, and nothing about the failure is shown to the
        // user here.
        this.activity.onLoginResult(errorCode, bizCode, bizMessage);
    }
}
