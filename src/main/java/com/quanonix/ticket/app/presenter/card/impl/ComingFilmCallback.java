/*
 * Delivers the coming-soon film list to FilmListPresenter as tab 2. onPreExecute shows the loading
 * dialog, and every later path that runs with a view attached closes it. A cache hit with data, or
 * a success, redraws the coming tab through handleFilmList; a failure clears comingFilmCache and
 * shows the error state.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * 即将上映数据回调
 */
class ComingFilmCallback implements ResultCallback<List<FilmSimpleMo>> {
    /**
     * 影票presenter
     */
    final FilmListPresenter presenter;

    /**
     * 构造器
     * @param presenter
     *      FilmListPresenter
     */
    ComingFilmCallback(FilmListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoadingDialog(presenter.loadingFilmTip);
        }
    }

    @Override
    public void onHitCache(boolean hasCache, List<FilmSimpleMo> filmSimpleMoList) {
        if (presenter.isViewAttached() && hasCache) {
            // The literal 2 must match COMING_TAB. Passing true also pushes the data into the
            // view's list. A cache hit does not fill comingFilmCache; only a network success does.
            presenter.handleFilmList(filmSimpleMoList, 2, true);
            presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onSuccess(List<FilmSimpleMo> filmSimpleMoList) {
        if (presenter.isViewAttached()) {
            // The cache is stored before it is drawn, so switchToComingFilms can redraw it later
            // without a reload.
            presenter.comingFilmCache = filmSimpleMoList;
            presenter.handleFilmList(filmSimpleMoList, 2, true);
            presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onFail(int bizCode, int netCode, String message) {
        if (presenter.isViewAttached()) {
            // A null cache makes switchToComingFilms show the empty state instead of old data.
            presenter.comingFilmCache = null;
            presenter.getView().cancelLoadingDialog();
            if (! AppUtil.getInstance().isEmpty2(message)) {
                presenter.getView().showTips(message);
            }

            if(presenter.isGalleryMode() || presenter.isNineGridMode()) {
                // In gallery or nine-grid mode, the view's coming data is replaced with a
                // FilmListVo built from the cache that was just set to null, and then the empty
                // gallery state is shown.
                presenter.getView().setCommingFilmData(new FilmListVo(presenter.comingFilmCache, "filmTypeComing"));
                presenter.getView().showNoFilmGalleryData();
            }

            // showError runs in every display mode, after any mode-specific empty state.
            presenter.getView().showError(new Exception(presenter.noFilmListTip), false);
        }

    }
}
