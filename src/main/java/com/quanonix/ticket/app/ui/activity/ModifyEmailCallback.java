/*
 * Drives the email-change request's feedback for ModifyEmailActivity. A loading dialog is shown
 * before the call. Both success and failure dismiss that dialog first, then either hand the result
 * back to the activity or toast the error.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class ModifyEmailCallback implements ResultCallback<BaseMo> {
    final ModifyEmailActivity activity;

    ModifyEmailCallback(ModifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onPreExecute() {
        // Every exit path below calls dismissLoading, so any new outcome handler added here must
        // do the same or the dialog stays up.
        DialogManager.getInstance().showLoading(this.activity, null, false);
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onHitCache(boolean flag, BaseMo mo) {
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onSuccess(BaseMo mo) {
        DialogManager.getInstance().dismissLoading();
        this.activity.returnEmailResult();
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onFail(int type, int code, String msg) {
        DialogManager.getInstance().dismissLoading();
        // When isEmpty2 reports msg as empty, the failure closes the dialog silently and no toast
        // is shown.
        if (!AppUtil.getInstance().isEmpty2(msg)) {
            AppUtil.getInstance().showToast(this.activity, msg);
        }
    }
}
