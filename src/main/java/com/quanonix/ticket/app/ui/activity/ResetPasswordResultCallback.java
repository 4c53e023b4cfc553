/*
 * Drives the password reset request's loading dialog and its outcome. A loading dialog shows
 * before the call. Success shows a toast and closes the screen with a result. Failure shows a
 * two-button dialog with the error.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

class ResetPasswordResultCallback implements ResultCallback<BaseMo> {
    final ResetPasswordActivity activity;

    ResetPasswordResultCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        // This loading dialog is closed by the dismissLoading call that begins both onSuccess and
        // onFail.
        DialogManager.getInstance().showLoading(activity, null, false);
    }

    @Override
    public void onHitCache(boolean bFromCache, BaseMo payData) {
    }

    @Override
    public void onSuccess(BaseMo baseModel) {
        DialogManager.getInstance().dismissLoading();
        Toast.makeText(activity, activity.getString(R.string.reset_password_success), Toast.LENGTH_SHORT).show();
        // The toast is queued before finishWithResult, so it appears while the screen closes.
        activity.finishWithResult();
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        DialogManager.getInstance().dismissLoading();
        // The loading dialog is closed first. The switch dialog then shows the server message with
        // the ensure_back label, and its button taps go to a ResetPasswordRetryListener.
        DialogManager.getInstance().createSwitchDialog(activity, message, activity.getString(R.string.ensure_back), null, new ResetPasswordRetryListener(this)).show();
    }
}
