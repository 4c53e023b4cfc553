/*
 * Pairs the article list view with an abstract presenter that keeps a Context given at
 * construction; the view shows articles, loading and empty states, and the presenter takes an
 * Intent through handleIntent and a chosen article through selectArticle.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Context;
import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

import java.util.List;

public interface ArticleListContract {


    interface ArticleListView extends MvpLceView {//文章列表

        void showArticles(List<ArticleVo> articles);

        void hideLoading();

        void showEmpty();

        void showLoading();
    }

    abstract class ArticleListPresenter extends MvpBasePresenter<ArticleListView> {

        protected Context context;

        public ArticleListPresenter(Context context) {
            this.context = context;
        }

        public abstract void handleIntent(Intent intent);

        public abstract void selectArticle(ArticleVo article);
    }

}
