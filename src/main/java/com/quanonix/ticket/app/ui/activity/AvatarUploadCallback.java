/*
 * Handles an avatar upload for PersonalInfoActivity. A loading dialog is shown before the upload
 * runs, and a successful UploadMediaMo is handed to updateAvatar. On failure it calls
 * onCaptureDismissed, dismisses the loading dialog and toasts any message that isEmpty2 does not
 * report as empty.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.UploadMediaMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class AvatarUploadCallback implements ResultCallback<UploadMediaMo> {
    final PersonalInfoActivity activity;

    AvatarUploadCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        activity.onCaptureDismissed();
        DialogManager.getInstance().dismissLoading();
        if (!AppUtil.getInstance().isEmpty2(message))
            AppUtil.getInstance().showToast(activity, message);
    }

    @Override
    public void onPreExecute() {
        DialogManager.getInstance().showLoading(activity, null, Boolean.valueOf(false));
    }

    @Override
    public void onHitCache(boolean flag, UploadMediaMo uploadMediaMo) {
    }

    /**
     * Unlike onFail, this method does not dismiss the loading dialog itself.
     */
    @Override
    public void onSuccess(UploadMediaMo uploadMediaMo) {
        activity.updateAvatar(uploadMediaMo);
    }
}
