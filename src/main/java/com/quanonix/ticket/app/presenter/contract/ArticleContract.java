/*
 * Pairs the article detail view, a load-content-error view that also shows an article and a
 * message, with an abstract presenter whose only added method is handleIntent, taking an Intent.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

public interface ArticleContract {
    interface ArticleView extends MvpLceView {//文章详情

        void showArticle(ArticleVo articleVo);

        void showMessage(String msg);

        void hideLoading();

        void showLoading();
    }

    abstract class ArticlePresenter extends MvpBasePresenter<ArticleView> {
        public abstract void handleIntent(Intent intent);
    }
}
