/*
 * Delivers the now-showing film list to FilmListPresenter as tab 1. When a view is attached, the
 * loading dialog from onPreExecute is closed on a cache hit with data, on success and on failure.
 * Success stores the list in hotFilmCache before handleFilmList draws it, so switchToHotFilms can
 * redraw it later without a request. Failure clears the cache so that a later switch shows the
 * error state.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * 热映电影数据回调
 */
class HotFilmCallback implements ResultCallback<List<FilmSimpleMo>> {
    /**
     * 影票presenter
     */
    final FilmListPresenter presenter;

    /**
     * 构造器
     * @param presenter
     *            FilmListPresenter
     */
    HotFilmCallback(FilmListPresenter presenter) {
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
            // The literal 1 must match HOT_TAB. A cache hit draws the list but leaves hotFilmCache
            // unchanged.
            presenter.handleFilmList(filmSimpleMoList, 1, true);
            presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onSuccess(List<FilmSimpleMo> filmSimpleMoList) {
        if (presenter.isViewAttached()) {
            presenter.hotFilmCache = filmSimpleMoList;
            presenter.handleFilmList(filmSimpleMoList, 1, true);
            presenter.getView().cancelLoadingDialog();
        }
    }

    @Override
    public void onFail(int bizCode, int netCode, String message) {
        if (presenter.isViewAttached()) {
            presenter.hotFilmCache = null;
            presenter.getView().cancelLoadingDialog();
            if (! AppUtil.getInstance().isEmpty2(message)) {
                presenter.getView().showTips(message);
            }

            if(presenter.isGalleryMode() || presenter.isNineGridMode()) {
                // hotFilmCache was just cleared, so the view's hot data is reset to a FilmListVo
                // over null before the empty gallery state is shown.
                presenter.getView().setHotFilmData(new FilmListVo(presenter.hotFilmCache, "filmTypeHot"));
                presenter.getView().showNoFilmGalleryData();
            }

            presenter.getView().showError(new Exception(presenter.noFilmListTip), false);
        }
    }

}
