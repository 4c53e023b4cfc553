/*
 * Drives the activity detail screen through one request. A loading dialog appears before the
 * request. A cached or fresh ActivityDetailMo is wrapped in an ActivityDetailVo, stored on the
 * owning activity and rendered. A failure ends in an optional toast plus an error view. Each
 * result callback dismisses the dialog that onPreExecute opened.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivityDetailVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

/**
 * 功能：活动详情请求回调
 */
class ActivityDetailRequestCallback implements ResultCallback<ActivityDetailMo> {
    /**
     * Owning screen; its activityDetailVo field is assigned here just before showActivityDetail is
     * called, so the field is set first.
     */
    final /* synthetic */ ActivityDetailActivity activity;

    ActivityDetailRequestCallback(ActivityDetailActivity activityDetailActivity) {
        this.activity = activityDetailActivity;
    }

    @Override
    public void onPreExecute() {
        // The dialog text comes from the loading_activity_detail string resource of the same
        // activity that hosts the dialog.
        DialogManager.getInstance().showLoading(this.activity, this.activity.getResources().getString(R.string.loading_activity_detail), Boolean.valueOf(false));
    }

    @Override
    public void onHitCache(boolean forceRefresh, ActivityDetailMo activityDetailMo) {
        // Detail is shown only when forceRefresh is true. The dialog is dismissed in either case.
        if (forceRefresh) {
            this.activity.activityDetailVo = new ActivityDetailVo(activityDetailMo);
            this.activity.showActivityDetail();
        }
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onSuccess(ActivityDetailMo activityDetailMo) {
        // Repeats the onHitCache success work, so a success path that reaches both callbacks shows
        // the detail twice.
        this.activity.activityDetailVo = new ActivityDetailVo(activityDetailMo);
        this.activity.showActivityDetail();
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        DialogManager.getInstance().dismissLoading();
        // A toast appears only when isEmpty2 reports the server message as non-empty; the error
        // view below is shown either way.
        if (!AppUtil.getInstance().isEmpty2(message)) {
            AppUtil.getInstance().showToast(this.activity, message);
        }
        // The error view carries the activity's own noActivityMessage rather than the server
        // message.
        this.activity.showErrorView(new Exception(this.activity.noActivityMessage), false);
    }
}
