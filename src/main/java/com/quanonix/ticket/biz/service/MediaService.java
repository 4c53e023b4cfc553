/*
 * Declares two abstract calls on a ShawshankService subclass: uploading media from an
 * UploadMediaRequestMo, and fetching a city's banners as a list of BannerMo. Each reports through
 * a ResultCallback.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.biz.model.UploadMediaMo;
import com.quanonix.ticket.biz.requestMo.UploadMediaRequestMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

public abstract class MediaService extends ShawshankService {

    public abstract void uploadMedia(final int mode, final UploadMediaRequestMo requestMo,
            final ResultCallback<UploadMediaMo> resultCallback);

    /**
     * Of the two calls, only this one is declared to throw IllegalArgumentException.
     */
    public abstract void getBanners(final int mode, final String cityId,
            final ResultCallback<List<BannerMo>> resultCallback)
            throws IllegalArgumentException;

}
