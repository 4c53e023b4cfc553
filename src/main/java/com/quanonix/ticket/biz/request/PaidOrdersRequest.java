package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The paid orders of the account.
 */
public class PaidOrdersRequest extends BaseRequest {
    public String API_NAME = "ykse.order.getPaidOrders";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    /**
     * Cache key of this list for the given account key.
     */
    public String getCacheKey(String key) {
        // For key "42" this gives "ykse.order.getPaidOrders_42"; a null key ends in "_null".
        return API_NAME + "_" + key;
    }
}
