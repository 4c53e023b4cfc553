/*
 * Provides the promotion service calls for adverts, articles, activity detail and discovery
 * content. Most methods copy their arguments into a request object and send it asynchronously
 * through prepareShawshank(reqType), and the caller's callback receives the result, so no method
 * returns data directly. getAdvertisements sends no request of its own: it reuses
 * getAdvertisementList with the launch advert type and adapts the list callback to a single-item
 * one.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.request.ActivityDetailRequest;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.biz.request.GetArticleRequest;
import com.quanonix.ticket.biz.request.GetDiscoveryInfoRequest;
import com.quanonix.ticket.biz.response.ActivityDetailResponse;
import com.quanonix.ticket.biz.response.GetAdvertisementsResponse;
import com.quanonix.ticket.biz.response.GetArticleResponse;
import com.quanonix.ticket.biz.response.GetDiscoveryInfoResponse;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

/**
 * Adverts, discovery content, articles and activities.
 */
public class AdServiceImpl extends PromotionService {

    /**
     * The first launch advert, or null when there is none.
     */
    @Override
    public void getAdvertisements(int reqType, final ResultCallback<AdvertisementMo> r) {
        // A null city code is passed, so the launch advert is not asked for by city; every
        // callback of the list request is forwarded to r.
        getAdvertisementList(reqType, null, "APP_LAUNCH_ADVERT", new ResultCallback<List<AdvertisementMo>>() {
            @Override
            public void onPreExecute() {
                r.onPreExecute();
            }

            @Override
            public void onHitCache(boolean forceRefresh, List<AdvertisementMo> data) {
                // Cached data is reduced the same way as fresh data, so an empty cached list
                // reaches r as null.
                r.onHitCache(forceRefresh, first(data));
            }

            @Override
            public void onSuccess(List<AdvertisementMo> data) {
                r.onSuccess(first(data));
            }

            @Override
            public void onFail(int errorLevel, int errorCode, String message) {
                // Failures pass through unchanged, with no fallback advert.
                r.onFail(errorLevel, errorCode, message);
            }
        });
    }

    /**
     * For example, null or an empty list gives null, and [a, b] gives a; the rest of the list is
     * dropped.
     */
    static AdvertisementMo first(List<AdvertisementMo> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void getArticle(int reqType, String articleId, ResultCallback<ArticleMo> r) {
        GetArticleRequest request = new GetArticleRequest();
        request.articleId = articleId;
        // The result arrives later in r; nothing is returned here.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetArticleResponse.class, true, 2101, r));
    }

    @Override
    public void getActivityDetail(int reqType, String activityId, String cinemaLinkId, ResultCallback<ActivityDetailMo> r) {
        ActivityDetailRequest request = new ActivityDetailRequest();
        request.activityId = activityId;
        request.cinemaLinkId = cinemaLinkId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, ActivityDetailResponse.class, true, 237, r));
    }

    @Override
    public void getDiscoveryInfo(int reqType, String cinemaLinkId, String cityCode, String module, String maxSize, ResultCallback<DiscoveryInfoMo> r) {
        GetDiscoveryInfoRequest request = new GetDiscoveryInfoRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cityCode = cityCode;
        request.module = module;
        request.maxSize = maxSize;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetDiscoveryInfoResponse.class, true, 236, r));
    }

    @Override
    public void getAdvertisementList(int reqType, String cityCode, String advertType, ResultCallback<List<AdvertisementMo>> r) {
        GetAdvertisementsRequest request = new GetAdvertisementsRequest();
        request.cityCode = cityCode;
        request.advertType = advertType;
        // advertType is passed through unchanged, so a caller can fetch types other than launch
        // adverts through this method.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetAdvertisementsResponse.class, true, 1000, r));
    }
}
