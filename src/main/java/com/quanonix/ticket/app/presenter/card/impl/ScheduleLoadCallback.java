/*
 * Relays the schedule request from CinemaSchedulePresenter.refresh to the presenter and its view,
 * each step only while a view is attached. A loading dialog opens before the request. A successful
 * cache hit or a network success hands the data to handleScheduleList and closes the dialog. A
 * failure closes the dialog, shows any server message as a tip, and then shows the not-found
 * error.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.AFilmScheduleVInterface;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class ScheduleLoadCallback implements ResultCallback<ScheduleListMo> {

    final CinemaSchedulePresenter presenter;

    ScheduleLoadCallback(CinemaSchedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            presenter.getView()
                    .showLoadingDialog(presenter.loadingTip);
        }
    }

    @Override
    public void onHitCache(boolean isSuccessful, ScheduleListMo scheduleListMo) {
        if (presenter.isViewAttached()) {
            // An unsuccessful cache hit is ignored and leaves the loading dialog up.
            if (isSuccessful) {
                presenter.getView().cancelLoadingDialog();
                presenter.handleScheduleList(scheduleListMo);
            }
        }
    }

    @Override
    public void onSuccess(ScheduleListMo scheduleListMo) {
        if (presenter.isViewAttached()) {
            // Data is applied before the dialog is cancelled, the reverse of onHitCache.
            presenter.handleScheduleList(scheduleListMo);
            presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onFail(int exception, int msgCode, String msgInfo) {
        if (presenter.isViewAttached()) {
            presenter.getView().cancelLoadingDialog();
            // A server message appears as a tip first; the error itself always uses the
            // presenter's not-found text.
            if (!AppUtil.getInstance().isEmpty2(msgInfo)) {
                presenter.getView().showTips(msgInfo);
            }
            presenter.getView().showError(new Exception(presenter.noFoundScheduleTip),false);
        }
    }
}
