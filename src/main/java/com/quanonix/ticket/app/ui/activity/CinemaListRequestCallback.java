/*
 * Feeds the login cinema chooser. It opens a loading dialog with no text before the request, then
 * logs a successful CinemaMo list and hands it to showCinemaList. On failure it dismisses the
 * dialog and may toast the server message.
 */
package com.quanonix.ticket.app.ui.activity;

import android.util.Log;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * 功能：影院列表请求回调
 */
class CinemaListRequestCallback implements ResultCallback<List<CinemaMo>> {
    final /* synthetic */ LoginCinemaChooseActivity activity;

    CinemaListRequestCallback(LoginCinemaChooseActivity loginCinemaChooseActivity) {
        this.activity = loginCinemaChooseActivity;
    }

    @Override
    public void onPreExecute() {
        DialogManager.getInstance().showLoading(this.activity, null, Boolean.valueOf(false));
    }

    /**
     * Cached results are ignored, so the list appears only through onSuccess, and the dialog stays
     * up until onSuccess or onFail runs.
     */
    @Override
    public void onHitCache(boolean forceRefresh, List<CinemaMo> list) {
    }

    @Override
    public void onSuccess(List<CinemaMo> list) {
        DialogManager.getInstance().dismissLoading();
        Log.d(LoginCinemaChooseActivity.tag, list.toString());
        this.activity.showCinemaList(list);
    }

    /**
     * On failure the loading dialog is dismissed here, and a server message is shown when there
     * is one.
     */
    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        DialogManager.getInstance().dismissLoading();
        if (!AppUtil.getInstance().isEmpty2(message))
            AppUtil.getInstance().showToast(this.activity, message);
    }
}
