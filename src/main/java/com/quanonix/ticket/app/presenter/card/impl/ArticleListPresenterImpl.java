/*
 * Presents a list of articles: handleIntent asks the promotion service for the "ARTICLE" discovery
 * section of the cinema and city stored in preferences, and the reply goes to discoveryCallback.
 * selectArticle opens the detail screen for one article.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Context;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.contract.ArticleListContract.ArticleListPresenter;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.biz.order.impl.AdServiceImpl;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.JsonUtils;

public class ArticleListPresenterImpl extends ArticleListPresenter {

    /**
     * The request made in handleIntent is tagged with this presenter's hashCode, and its reply
     * goes to this one callback instance.
     */
    ResultCallback<DiscoveryInfoMo> discoveryCallback = new DiscoveryCallback(this);

    public ArticleListPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void selectArticle(ArticleVo articleVo) {
        // The article travels as an Intent extra under the same key that CinemaHomePresenter uses
        // for its detail screen.
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("com.quanonix.data.ARTICLE_VO", articleVo));
    }


    @Override
    public void handleIntent(Intent intent) {
        PromotionService promotionService = (PromotionService) ShawshankServiceManager.getSafeShawshankService(PromotionService.class.getName(), AdServiceImpl.class.getName());

        // The cinema is read back from the JSON stored under CINEMA_VO, and it must be present,
        // because its link id is read on the next line.
        CinemaVo cinemaVo = JsonUtils.fromJson(PreferenceHelper.get(context, "com.quanonix.data.CINEMA_VO"), CinemaVo.class);
        promotionService.getDiscoveryInfo(this.hashCode(), cinemaVo.getCinemaLinkId(), PreferenceHelper.get(context, "selectCityCode"), "ARTICLE", null, discoveryCallback);

    }
}
