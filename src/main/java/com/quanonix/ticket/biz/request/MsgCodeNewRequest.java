package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Sends an SMS code to a mobile for the given type (ACCOUNT_BIND_MOBILE, ACCOUNT_RESET_PASSWORD, ...).
 */
public class MsgCodeNewRequest extends BaseRequest {
    public String mobile;
    /**
     * type names the purpose, such as ACCOUNT_BIND_MOBILE; mobileCountryCode goes with mobile.
     */
    public String type;
    public String mobileCountryCode;
    public String API_NAME = "ykse.account.sendMsgCode";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
