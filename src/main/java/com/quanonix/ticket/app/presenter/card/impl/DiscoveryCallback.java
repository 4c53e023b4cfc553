/*
 * Turns a discovery response into ArticleVo items for the view of ArticleListPresenterImpl. A
 * cache hit with data and a failure both reuse onSuccess, with the failure passing null, so every
 * outcome that runs with a view ends in showEmpty followed by showArticles.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class DiscoveryCallback implements ResultCallback<DiscoveryInfoMo> {
    /**
     * 频道Presenter
     */
    final ArticleListPresenterImpl presenter;

    /**
     * 构造器
     *
     * @param presenter ArticleListPresenterImpl
     */
    DiscoveryCallback(ArticleListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }

    @Override
    public void onHitCache(boolean hasCache, DiscoveryInfoMo discoveryInfoMo) {
        if (hasCache) {
            onSuccess(discoveryInfoMo);
        }
    }

    @Override
    public void onSuccess(DiscoveryInfoMo discoveryInfoMo) {
        if (presenter.isViewAttached()) {
            // showEmpty comes first on every path. The list stays null when the response or its
            // articles are missing, so on a failure the view receives null, not an empty list.
            presenter.getView().showEmpty();

            List<ArticleVo> list = null;
            if (discoveryInfoMo != null && discoveryInfoMo.articles != null) {
                List<ArticleMo> articleMos = discoveryInfoMo.articles;
                // The list is sized to the article count and filled in response order, one
                // ArticleVo for each ArticleMo.
                list = new ArrayList<>(articleMos.size());
                for (ArticleMo mo : articleMos) {
                    list.add(new ArticleVo(mo));
                }
            }

            presenter.getView().showArticles(list);
        }
    }

    @Override
    public void onFail(int bizCode, int netCode, String message) {
        onSuccess(null);
    }
}
