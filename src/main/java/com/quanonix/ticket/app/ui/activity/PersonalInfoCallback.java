/*
 * Handles the result of a request made from PersonalInfoActivity. On success it refreshes the
 * shown account and closes the loading dialog. On failure it closes the dialog and toasts the
 * server's message.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class PersonalInfoCallback implements ResultCallback<BaseMo> {

    final PersonalInfoActivity activity;

    PersonalInfoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onHitCache(boolean bFromCache, BaseMo payData) {
    }

    @Override
    public void onSuccess(BaseMo baseModel) {
        activity.refreshAccount();
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onFail(int stat, int errorCode, String errorMessage) {
        DialogManager.getInstance().dismissLoading();
        // When isEmpty2 reports the message empty, no toast appears, and the failure ends with
        // only the loading dialog closed.
        if (!AppUtil.getInstance().isEmpty2(errorMessage)) {
            AppUtil.getInstance().showToast(activity, errorMessage);
        }
    }
}
