package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;

import com.a.a.a.a.d;
import com.a.a.a.a_2;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

/**
 * Contract grouping the article detail view and the presenter that drives it.
 */
public interface ArticleContract {
    interface ArticleView extends d {//文章详情

        void showArticle(ArticleVo articleVo);

        void showMessage(String msg);

        void hideLoading();

        void showLoading();
    }

    /**
     * The presenter reads its input from the launching intent through handleIntent.
     */
    abstract class ArticlePresenter extends a_2<ArticleView> {
        public abstract void handleIntent(Intent intent);
    }
}
