/*
 * Presenter that reads the serialized ArticleVo from the opening Intent and asks a
 * PromotionService for that article, with the reply going to articleCallback; the service is
 * looked up through ShawshankServiceManager with AdServiceImpl as the implementation name.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Context;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.contract.ArticleContract;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.biz.order.impl.AdServiceImpl;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class ArticlePresenter extends ArticleContract.ArticlePresenter {
    Context context;
    public ArticlePresenter(Context context){
        this.context = context;
    }

    @Override
    public void handleIntent(Intent argumentObject) {
        // The extra is expected to be present; if it is absent, vo is null and vo.getArticleId()
        // below throws.
        ArticleVo vo = (ArticleVo) argumentObject.getSerializableExtra("com.quanonix.data.ARTICLE_VO");
        PromotionService promotionService = ((PromotionService) ShawshankServiceManager.getSafeShawshankService(PromotionService.class.getName(), AdServiceImpl.class.getName()));
        // The request is tagged with this presenter's hashCode.
        promotionService.getArticle(this.hashCode(), vo.getArticleId(), articleCallback);
    }

    ResultCallback<ArticleMo> articleCallback = new ArticleCallback(this);


}
