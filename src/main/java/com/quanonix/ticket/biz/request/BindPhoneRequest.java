package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Binds a mobile number to the account with the SMS code sent to it.
 */
public class BindPhoneRequest extends BaseRequest {
    public String mobile;
    public String code;
    /**
     * The country code is a field of its own, kept separate from mobile.
     */
    public String mobileCountryCode;
    public String API_NAME = "ykse.account.bindMobile";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
