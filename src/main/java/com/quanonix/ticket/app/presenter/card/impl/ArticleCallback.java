/*
 * Passes an article request's progress to ArticlePresenter's view, first checking each time that a
 * view is still attached. A cached article goes the same way as a fresh one, so loading is hidden
 * and the article shown either way. A null article only hides the loading. A failure hides the
 * loading and shows the message.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * Shows the article that ArticlePresenter asked for, or the failure message.
 */
class ArticleCallback implements ResultCallback<ArticleMo> {
    final ArticlePresenter presenter;

    ArticleCallback(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading();
        }
    }

    /**
     * A miss shows nothing from here.
     */
    @Override
    public void onHitCache(boolean hasCache, ArticleMo articleMo) {
        if (hasCache) {
            onSuccess(articleMo);
        }
    }

    @Override
    public void onSuccess(ArticleMo articleMo) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            if (articleMo != null) {
                presenter.getView().showArticle(new ArticleVo(articleMo));
            }
        }
    }

    @Override
    public void onFail(int bizCode, int netCode, String message) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showMessage(message);
        }
    }
}
