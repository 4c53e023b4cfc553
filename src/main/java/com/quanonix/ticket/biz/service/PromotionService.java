/*
 * Declares promotion lookups: advertisements as a single model or as a list, an article, an
 * activity's detail for a city code, and discovery info. Each reports through a ResultCallback
 * after an int mode.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

public abstract class PromotionService extends ShawshankService {

    /**
     * Delivers one AdvertisementMo, whereas getAdvertisementList takes a parentId and a model and
     * delivers a List of them.
     */
    public abstract void getAdvertisements(int mode, ResultCallback<AdvertisementMo> resultCallback);

    public abstract void getArticle(int mode, String articleId,
            ResultCallback<ArticleMo> resultCallback);

    public abstract void getActivityDetail(int mode, String activityId, String cityCode,
            ResultCallback<ActivityDetailMo> resultCallback);

    /**
     * Account guid, ip, device id and version are all plain Strings, so their order must match the
     * declaration exactly.
     */
    public abstract void getDiscoveryInfo(int mode, String accountGuid, String ip, String deviceid,
            String version, ResultCallback<DiscoveryInfoMo> resultCallback);

    public abstract void getAdvertisementList(int mode, String parentId, String model,
            ResultCallback<List<AdvertisementMo>> resultCallback);


}
