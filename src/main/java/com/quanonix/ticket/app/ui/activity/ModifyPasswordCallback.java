/*
 * Handles the password-change request for ModifyPasswordActivity. A loading dialog covers the
 * call. On success it shows a confirmation toast, logs out and closes the screen, then asks for a
 * fresh login. On failure it shows the server's message or a default text.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class ModifyPasswordCallback implements ResultCallback<BaseMo> {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onPreExecute() {
        DialogManager.getInstance().showLoading(this.activity, null, false);
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onHitCache(boolean flag, BaseMo mo) {
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onSuccess(BaseMo mo) {
        DialogManager.getInstance().dismissLoading();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, this.activity.getString(R.string.modify_password_success), 0).show();
        // Logout and finish run before requestLogin, so the new login is requested only after the
        // old session has been ended.
        this.activity.logoutAndFinish();
        this.activity.requestLogin();
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onFail(int type, int code, String msg) {
        DialogManager.getInstance().dismissLoading();
        // If isEmpty2 reports msg as empty, the modify_password_fail string from the application's
        // resources is shown instead, so every failure gives the user a toast.
        if (!AppUtil.getInstance().isEmpty2(msg)) {
            Toast.makeText(this.activity, msg, 0).show();
        } else {
            Toast.makeText(this.activity, TicketBaseApplication.getInstance().getResources().getString(R.string.modify_password_fail), 0).show();
        }
    }
}
