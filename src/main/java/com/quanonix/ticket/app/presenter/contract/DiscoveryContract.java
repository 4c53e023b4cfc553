/*
 * Pairs the discovery page view with an abstract presenter that holds the page's data: lists of
 * articles, goods and member cards, the current cinema and a DiscoveryInfoMo. The view offers
 * separate states for loading, loading more, empty, error, no network and retry, plus banner and
 * paging flags. The presenter keeps a Context from its constructor, which attach can replace, and
 * leaves loading, restoring state, selection and activity results to subclasses.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;

import java.util.ArrayList;
import java.util.List;

public interface DiscoveryContract {
    interface DiscoveryView extends MvpLceView {//发现页

        void showArticles(List<ArticleVo> articles);

        void showMessage(String msg);

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void hideLoading();

        void showMemberCards(List<MemberCardVo> list);

        void showEmpty();

        void showGoods(List<GoodVo> goods);

        void setLoadMore(boolean isLoadMore);

        void hideEmpty();

        void setHasMore(boolean hasMore);

        void showError();

        void setBannerVisible(boolean isVisible);

        void showLoadingMore();

        void setEmptyVisible(boolean isVisible);

        void showNoNetwork();

        void showRetry();

        void showCinemaInfo();
    }

    abstract class DiscoveryPresenter extends MvpBasePresenter<DiscoveryView> {
        public static final int INITIAL_PAGE = 1;
        protected Context context;

        public DiscoveryPresenter(Context context) {
            this.context = context;
        }

        /**
         * Only swaps the stored Context; unlike Mosby's attachView it does not attach a view.
         */
        public void attach(Context context) {
            this.context = context;
        }

        protected ArrayList<ArticleVo> articles;
        protected ArrayList<GoodVo> goods;
        protected ArrayList<MemberCardVo> memberCards;

        protected CinemaVo cinema;

        /**
         * Public, so code outside the presenter can read or replace it directly.
         */
        public DiscoveryInfoMo discoveryInfo;

        public abstract CinemaVo currentCinema();


        public abstract void restoreState(Bundle savedInstanceState);

        public abstract void loadData();

        public abstract void setRefreshing(boolean isRefreshing);

        public abstract void selectArticle(ArticleVo article);

        public abstract void selectGood(GoodVo good);

        /**
         * The presenter and the view both declare handleActivityResult with the same parameters,
         * so a result can be passed from one to the other unchanged.
         */
        public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void selectMemberCard(MemberCardVo card);

        public abstract boolean isLoading();
    }
}
