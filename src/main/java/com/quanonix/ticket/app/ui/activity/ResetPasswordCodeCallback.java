/*
 * Receives the outcome of the verification-code request on the password reset screen. A returned
 * VerifyCodeMo is passed to the activity's handleVerifyCode; a failure shows a toast.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class ResetPasswordCodeCallback implements ResultCallback<VerifyCodeMo> {
    final ResetPasswordActivity activity;

    ResetPasswordCodeCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onHitCache(boolean bFromCache, VerifyCodeMo payData) {
    }

    @Override
    public void onSuccess(VerifyCodeMo baseModel) {
        activity.handleVerifyCode(baseModel);
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        // The toast always uses the fixed send_code_fail string, so the error level, code and
        // server message are not shown.
        AppUtil.getInstance().showToast(activity, activity.getString(R.string.send_code_fail));
    }
}
