/*
 * Relays the film detail request to FilmDetailPresenter: it shows the loading dialog, renders a
 * cached or fresh result through handleDetailData, and shows an error view on failure. Nothing
 * happens once the view is detached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vInterface.AFilmDetailVInterface;
import com.quanonix.ticket.biz.model.FilmDetailMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class FilmDetailCallback implements ResultCallback<FilmDetailMo> {
    final FilmDetailPresenter presenter;

    FilmDetailCallback(FilmDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showLoadingDialog(this.presenter.loadingMsg);
        }
    }

    @Override
    public void onHitCache(boolean hasHitCache, FilmDetailMo filmDetailMo) {
        // A call with hasHitCache false changes nothing, so the dialog stays up until onSuccess or
        // onFail.
        if (this.presenter.isViewAttached() && hasHitCache) {
            this.presenter.handleDetailData(filmDetailMo);
            this.presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onSuccess(FilmDetailMo filmDetailMo) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().cancelLoadingDialog();
            this.presenter.handleDetailData(filmDetailMo);
        }
    }

    @Override
    public void onFail(int component, int errorCode, String errorMsg) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().cancelLoadingDialog();
            // The server message is shown only when it is non-empty; the error view always uses
            // the presenter's own no-detail text.
            if (!AppUtil.getInstance().isEmpty2(errorMsg)) {
                this.presenter.getView().showTips(errorMsg);
            }
            this.presenter.getView().showLoadError(new Exception(this.presenter.noFilmDetailMsg), false);
        }
    }
}
