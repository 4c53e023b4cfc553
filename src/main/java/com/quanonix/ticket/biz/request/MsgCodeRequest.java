package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Older SMS code request that carries only the phone number.
 */
public class MsgCodeRequest extends BaseRequest {
    /**
     * Only phoneNo; no type or country code, unlike MsgCodeNewRequest.
     */
    public String phoneNo;
    public String API_NAME = "ykse.account.getMsgCode";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
