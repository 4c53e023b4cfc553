/*
 * Handles a BaseMo result for PersonalInfoActivity. A loading dialog is shown before the request.
 * On success the activity's popups are hidden and then the loading dialog is dismissed. On failure
 * only the dialog is dismissed, and a message is toasted when isEmpty2 does not report it as
 * empty.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class GenderBaseMoCallback implements ResultCallback<BaseMo> {

    final PersonalInfoActivity activity;

    GenderBaseMoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        DialogManager.getInstance().dismissLoading();
        if (!AppUtil.getInstance().isEmpty2(message))
            AppUtil.getInstance().showToast(activity, message);
    }

    @Override
    public void onPreExecute() {
        DialogManager.getInstance().showLoading(activity, null, Boolean.valueOf(false));
    }

    @Override
    public void onHitCache(boolean flag, BaseMo baseMo) {
    }

    @Override
    public void onSuccess(BaseMo baseMo) {
        // hidePopups runs only on success, so on failure any open popup stays as it was.
        activity.hidePopups();
        DialogManager.getInstance().dismissLoading();
    }
}
