/*
 * Drives the user-name change request's feedback for ModifyUserNameActivity. A loading dialog is
 * shown before the call. Both success and failure dismiss that dialog first, then either hand the
 * new name back to the activity or toast the error.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class ModifyUserNameCallback implements ResultCallback<BaseMo> {
    final ModifyUserNameActivity activity;

    ModifyUserNameCallback(ModifyUserNameActivity activity) {
        this.activity = activity;
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onPreExecute() {
        // Both onSuccess and onFail call dismissLoading, so an added outcome path must dismiss it
        // too or the dialog stays on screen.
        DialogManager.getInstance().showLoading(this.activity, null, false);
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onHitCache(boolean flag, BaseMo mo) {
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onSuccess(BaseMo mo) {
        DialogManager.getInstance().dismissLoading();
        this.activity.returnUserName();
    }

    @Override // com.quanonix.ticket.common.shawshank.ResultCallback
    public void onFail(int type, int code, String msg) {
        DialogManager.getInstance().dismissLoading();
        // When isEmpty2 reports msg as empty, the dialog closes with no toast, leaving the failure
        // unannounced.
        if (!AppUtil.getInstance().isEmpty2(msg)) {
            AppUtil.getInstance().showToast(this.activity, msg);
        }
    }
}
