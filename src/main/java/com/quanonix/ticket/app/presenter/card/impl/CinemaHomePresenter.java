/*
 * Drives the cinema home screen: it works out the current cinema from preferences, fetches the
 * discovery data (articles, member cards and goods) for it, and sends taps to list or detail
 * screens. ensureCinema is the central step: it reloads or clears the cinema field and returns
 * true when no cinema could be found, so most callers branch on its negation. With a cinema,
 * loadDiscovery sends the request, and DiscoveryInfoCallback stores the reply in discoveryInfo and
 * calls bindData. Without one, loadData opens the cinema chooser, and its result comes back
 * through handleActivityResult.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.contract.DiscoveryContract.DiscoveryPresenter;
import com.quanonix.ticket.app.presenter.contract.DiscoveryContract.DiscoveryView;
import com.quanonix.ticket.app.presenter.payment.loader.PresenterLoader;
import com.quanonix.ticket.app.presenter.payment.loader.StepInfoLoader;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.app.ui.activity.ArticleListActivity;
import com.quanonix.ticket.app.ui.activity.GoodsListActivity;
import com.quanonix.ticket.app.ui.activity.LoginCinemaChooseActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardIntroActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardListActivity;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.order.impl.AdServiceImpl;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CinemaHomePresenter extends DiscoveryPresenter {

    ResultCallback<DiscoveryInfoMo> discoveryCallback = new DiscoveryInfoCallback(this);
    /**
     * Set when any discovery reply or failure arrives, and reset when ensureCinema selects a
     * cinema on its own; while it is false, setRefreshing(false) still triggers a load.
     */
    boolean replyReceived;


    public CinemaHomePresenter(Context context) {
        super(context);
    }

    @Override
    public CinemaVo currentCinema() {
        return cinema;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

        if (!isViewAttached()) {
            return;
        }

        DiscoveryView discoveryView = getView();
        // Forces a fresh read of the stored cinema, and when one is found its name is shown as a
        // message.
        if (!ensureCinema(true)) {
            discoveryView.showMessage(cinema.getName());
        }
        // These three view flags are set whether or not a cinema was found.
        discoveryView.setLoadMore(true);
        discoveryView.setHasMore(true);
        discoveryView.setBannerVisible(true);

    }

    /**
     * With a cinema, a load happens on an explicit refresh or when no reply has come yet; for
     * example, replyReceived true with refreshing false sends no request. Without a cinema, the
     * user is sent to choose one and the flag is ignored.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (!ensureCinema(false)) {
            if (refreshing || !replyReceived) {
                loadDiscovery();
            }
        } else {
            loadData();
        }
    }

    @Override
    public void loadData() {
        // The city in use is copied under a separate key before the chooser starts; request code 1
        // is the one handleActivityResult matches.
        PreferenceHelper.put(context, "cardLoginSelectCityCode", PreferenceHelper.get(context, "selectCityCode"));
        ((Activity) context).startActivityForResult(new Intent(context, LoginCinemaChooseActivity.class), 1);

    }

    @Override
    public void selectArticle(ArticleVo vo) {

        // A null vo means the whole list. Without a cinema, or with a null vo and no loaded
        // articles, no screen opens and the view gets a state call instead; a non-null vo opens
        // its detail screen even when articles is null.
        if (cinema == null) {
            this.getView().showLoadingMore();
        } else if (vo == null && articles == null) {
            this.getView().showNoNetwork();
        } else {
            Intent intent = new Intent();
            if (vo == null) {
                intent.setClass(context, ArticleListActivity.class);
                intent.putExtra("com.quanonix.data.ARTICLE_LIST", articles);
            } else {
                intent.setClass(context, ArticleDetailActivity.class);
                intent.putExtra("com.quanonix.data.ARTICLE_VO", vo);
            }

            context.startActivity(intent);
        }

    }

    @Override
    public void attach(Context context) {
        super.attach(context);
    }

    @Override
    public void selectMemberCard(MemberCardVo vo) {

        // Same three-way branch as selectArticle: a null vo opens the card list for the cinema and
        // passes the presenter class name under giveMemberCardListLogicName, and a non-null vo
        // opens that card's intro screen.
        if (cinema == null) {
            this.getView().showLoadingMore();
        } else if (vo == null && memberCards == null) {
            this.getView().showRetry();
        } else {
            Intent intent = new Intent();

            if (vo == null) {
                intent.setClass(context, MemberCardListActivity.class);
                intent.putExtra("selectCinema", cinema);
                intent.putExtra("giveMemberCardListLogicName", PresenterLoader.MEMBER_CARD_PRESENTER_CLASS);
            } else {
                intent.setClass(context, MemberCardIntroActivity.class);
                intent.putExtra("memberCard", vo);
            }

            context.startActivity(intent);
        }

    }

    @Override
    public void selectGood(GoodVo vo) {

        if (cinema == null) {
            this.getView().showLoadingMore();
        } else if (vo == null && goods == null) {
            this.getView().showCinemaInfo();
        } else {
            // Both cases open the goods list for the cinema; a chosen good only adds its id under
            // selectGoodId.
            Intent intent = new Intent(context, GoodsListActivity.class);
            if (vo != null) {
                intent.putExtra("selectGoodId", vo.getGoodsId());
            }

            intent.putExtra("selectCinema", cinema);
            intent.putExtra("giveGoodsServiceName", StepInfoLoader.GOODS_STEP_CLASS);
            context.startActivity(intent);
        }

    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so only a confirmed choice from the chooser started in
        // loadData is handled.
        if (requestCode == 1 && resultCode == -1) {
            // Recording the current city as the last city first keeps ensureCinema from clearing
            // the newly chosen cinema because of a city mismatch.
            PreferenceHelper.put(context, "com.quanonix.data.LAST_CITY", PreferenceHelper.get(context, "selectCityCode"));
            if (!ensureCinema(true)) {
                loadDiscovery();
            } else {
                AppUtil.getInstance().showToast(context, context.getResources().getString(R.string.pls_select_cinema));
            }
        }
    }

    @Override
    public boolean isLoading() {
        // True when a cinema is found, since ensureCinema returns true only when none is.
        return !ensureCinema(false);
    }

    void loadDiscovery() {
        PromotionService promotionService = (PromotionService) ShawshankServiceManager.getSafeShawshankService(PromotionService.class.getName(), AdServiceImpl.class.getName());
        // Unlike ArticleListPresenterImpl, this requests "ALL" sections with an extra "2"; this.cinema
        // must be non-null here.
        promotionService.getDiscoveryInfo(this.hashCode(), this.cinema.getCinemaLinkId(), PreferenceHelper.get(context, "selectCityCode"), "ALL", "2", discoveryCallback);

    }

    boolean ensureCinema(boolean force) {

        // With force the stored cinema is always read again; otherwise it is read only when the
        // field is null.
        if (cinema == null || force) {
            this.cinema = JsonUtils.fromJson(PreferenceHelper.get(context, "com.quanonix.data.CINEMA_VO"), CinemaVo.class);
        }

        String lastCity = PreferenceHelper.get(context, "com.quanonix.data.LAST_CITY");
        String currentCity = PreferenceHelper.get(context, "selectCityCode");

        // Example: LAST_CITY "A" and selectCityCode "B" drop the cinema, even one just read,
        // because it belongs to another city. A null LAST_CITY never clears it.
        if (lastCity != null && !lastCity.equals(currentCity)) {
            cinema = null;
        }

        String currentCinemaListCity = PreferenceHelper.get(context, "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE");

        // As a fallback, the cinema list cached by CinemaListLoadCallback is used, but only if it
        // belongs to the current city.
        if (cinema == null && currentCinemaListCity != null && currentCinemaListCity.equals(currentCity)) {

            List<CinemaVo> cinemaVos = PreferenceHelper.get(context, "com.quanonix.data.CURRENT_CINEMA_LIST", new CinemaVoListTypeToken(this).getType());

            // a city with only one cinema selects it automatically
            if (cinemaVos != null && cinemaVos.size() == 1 && currentCinemaListCity.equals(currentCity)) {
                // Example: the cached list is for city "B" and holds one cinema, so that cinema
                // becomes current, LAST_CITY becomes "B" so later calls keep it, and it is saved
                // under CINEMA_VO. replyReceived is reset so the next setRefreshing loads its
                // data. With two or more cinemas the field stays null and the method returns true.
                replyReceived = false;
                cinema = cinemaVos.get(0);
                PreferenceHelper.put(context, "com.quanonix.data.LAST_CITY", currentCity);

                PreferenceHelper.put(context, "com.quanonix.data.CINEMA_VO", cinema);

            }
        }

        return cinema == null;
    }

    void bindData() {

        // Each list is rebuilt from scratch, so a section missing from the new reply becomes null
        // instead of keeping old items; the select methods check these fields.
        this.articles = null;
        this.memberCards = null;
        this.goods = null;


        if (discoveryInfo != null) {

            if (!isNullOrEmpty(discoveryInfo.articles)) {
                this.articles = new ArrayList<ArticleVo>(discoveryInfo.articles.size());
                for (ArticleMo articleMo : discoveryInfo.articles) {
                    articles.add(new ArticleVo(articleMo));
                }
            }

            if (!isNullOrEmpty(discoveryInfo.cards)) {
                this.memberCards = new ArrayList<MemberCardVo>(discoveryInfo.cards.size());
                // Each card carries its 0-based index in the reply; for example, the third card
                // gets position 2.
                int pos = 0;
                for (MemberCardMo cardMo : discoveryInfo.cards) {
                    MemberCardVo vo = new MemberCardVo(cardMo);
                    vo.setPosition(pos);
                    this.memberCards.add(vo);
                    pos++;
                }

            }

            List<GoodMo> goodMoList = collectGoods();
            if (!isNullOrEmpty(goodMoList)) {
                this.goods = new ArrayList<GoodVo>(goodMoList.size());
                for (GoodMo goodMo : goodMoList) {
                    goods.add(new GoodVo(goodMo));
                }
            }
        }

        // A null reply, which DiscoveryInfoCallback passes on failure, or an empty one shows the
        // error and the empty state; the three lists are still pushed to the view, as nulls.
        if (this.discoveryInfo == null || this.discoveryInfo.isEmpty()) {
            this.getView().showError();
        }

        this.getView().setEmptyVisible(this.discoveryInfo == null || this.discoveryInfo.isEmpty());

        getView().showArticles(this.articles);
        getView().showMemberCards(this.memberCards);
        getView().showGoods(this.goods);

    }

    boolean isNullOrEmpty(List vos) {
        return vos == null || vos.isEmpty();
    }

    /**
     * Joins plain goods and then package goods into one list. It needs a non-null discoveryInfo.
     * It returns null when there is no goods section, and an empty list when the section has
     * neither sub-list; bindData treats both the same.
     */
    List<GoodMo> collectGoods() {
        List<GoodMo> allGoodList = null;
        if (this.discoveryInfo.goods != null) {
            allGoodList = new ArrayList<GoodMo>();

            if (this.discoveryInfo.goods.goodsInfo != null) {
                allGoodList.addAll(this.discoveryInfo.goods.goodsInfo);
            }

            if (this.discoveryInfo.goods.packageGoodsInfo != null) {
                allGoodList.addAll(this.discoveryInfo.goods.packageGoodsInfo);
            }

        }

        return allGoodList;
    }

}
