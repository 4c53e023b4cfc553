package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The newest version of the app published for a channel.
 */
public class CheckUpdateRequest extends BaseRequest {
    /**
     * channelCode is the only parameter; the API name and version are fixed for each instance.
     */
    public String channelCode;
    public String API_NAME = "ykse.app.checkUpdate";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
