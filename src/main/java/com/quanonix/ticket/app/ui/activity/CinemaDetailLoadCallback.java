/*
 * Drives the cinema-detail load on the activity. onPreExecute shows a loading dialog. A cache hit
 * that holds data, or a success, wraps the model in a CinemaDetailVo, stores it in
 * activity.cinemaDetail and calls showDetail. A failure toasts the server message and shows the
 * activity's no-detail error. All three ending callbacks dismiss the loading dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaDetailVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class CinemaDetailLoadCallback implements ResultCallback<CinemaDetailMo> {
    final CinemaDetailActivity activity;
    CinemaDetailLoadCallback(CinemaDetailActivity target) {
        this.activity = target;
    }

    @Override
    public void onPreExecute() {
        // The message comes from the activity's resources, so the activity must still be attached
        // when the request starts.
        DialogManager.getInstance().showLoading(activity,
                activity.getResources().getString(
                        R.string.loading_cinema_detail), Boolean.valueOf(false));
    }

    @Override
    public void onHitCache(boolean hasData, CinemaDetailMo cinemaDetailMo) {
        // Without cached data the activity keeps whatever detail it already had. The dialog is
        // still dismissed below either way.
        if (hasData) {
            // cinemaDetail is assigned before showDetail runs, so showDetail can read the new
            // value.
            activity.cinemaDetail = new CinemaDetailVo(cinemaDetailMo);
            activity.showDetail();
        }
        DialogManager.getInstance().dismissLoading();

    }

    @Override
    public void onSuccess(CinemaDetailMo cinemaDetailMo) {
        activity.cinemaDetail = new CinemaDetailVo(cinemaDetailMo);
        activity.showDetail();
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        // The dialog is dismissed first, so the toast and the error view are not covered by it.
        DialogManager.getInstance().dismissLoading();
        // An empty or null message gets no toast, but the error view below is shown in every
        // failure case.
        if (!AppUtil.getInstance().isEmptyObject(message)) {
            AppUtil.getInstance().showToast(activity, message);
        }
        activity.showError(new Exception(activity.noDetailMessage), false);
    }
}
