package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Uploads a file (the avatar) as base64.
 */
public class UploadMediaRequest extends BaseRequest {
    public String base64;
    /**
     * mediaLength is a boxed Long, so it may be null.
     */
    public Long mediaLength;
    public String API_NAME = "ykse.media.upload";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
