/*
 * Provides the media service: uploads go through a request built by the request model, and banners
 * through the advertisements request with a fixed type. Both send asynchronously and report to the
 * caller's callback.
 */
package com.quanonix.ticket.biz.order.impl;

import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.biz.model.UploadMediaMo;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.biz.requestMo.UploadMediaRequestMo;
import com.quanonix.ticket.biz.response.GetBannersResponse;
import com.quanonix.ticket.biz.response.UploadMediaResponse;
import com.quanonix.ticket.biz.service.MediaService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

/**
 * Avatar upload, and the banners of a city, which are its adverts of type APP_BANNER.
 */
public class MediaServiceImpl extends MediaService {

    @Override
    public void uploadMedia(int reqType, UploadMediaRequestMo requestMo, ResultCallback<UploadMediaMo> r) {
        // requestMo must not be null, because it supplies the whole upload request.
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getUploadMediaRequest(),
                UploadMediaResponse.class, true, 292, r));
    }

    @Override
    public void getBanners(int reqType, String cityCode, ResultCallback<List<BannerMo>> r) throws IllegalArgumentException {
        GetAdvertisementsRequest request = new GetAdvertisementsRequest();
        request.cityCode = cityCode;
        // The type is fixed here, and the answer is parsed by GetBannersResponse instead of
        // GetAdvertisementsResponse, so the callback receives BannerMo items.
        request.advertType = "APP_BANNER";
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetBannersResponse.class, true, 293, r));
    }
}
