/*
 * Builds a media-upload request from base64-encoded content and its length.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.UploadMediaRequest;

public class UploadMediaRequestMo {

    private UploadMediaRequest uploadMediaRequest = new UploadMediaRequest();

    /**
     * faceUrlEncode is stored in the base64 field and length in mediaLength.
     */
    public UploadMediaRequestMo(String faceUrlEncode, Long length){
        uploadMediaRequest.base64 = faceUrlEncode;
        uploadMediaRequest.mediaLength = length;
    }

    public UploadMediaRequest getUploadMediaRequest() {
        return uploadMediaRequest;
    }
}
