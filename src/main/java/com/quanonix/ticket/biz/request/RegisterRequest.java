package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Registers an account by mobile, SMS code and md5 password.
 */
public class RegisterRequest extends BaseRequest {
    public String mobile;
    public String code;
    /**
     * password is md5 already; code is the SMS code sent for the mobile.
     */
    public String password;
    public String mobileCountryCode;
    public String API_NAME = "ykse.account.register";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
