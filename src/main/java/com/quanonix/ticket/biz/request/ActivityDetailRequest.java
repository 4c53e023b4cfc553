package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * One activity, as offered at a cinema when cinemaLinkId is set.
 */
public class ActivityDetailRequest extends BaseRequest {
    public String activityId;
    /**
     * When left null, the activity is asked for without a cinema.
     */
    public String cinemaLinkId;
    public String API_NAME = "ykse.activity.getActivityDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
