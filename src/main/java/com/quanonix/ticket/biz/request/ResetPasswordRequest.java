package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Sets a new md5 password by mobile and SMS code.
 */
public class ResetPasswordRequest extends BaseRequest {
    public String mobile;
    public String code;
    /**
     * newPassword is md5; mobile plus SMS code stand in for a login here.
     */
    public String newPassword;
    public String mobileCountryCode;
    public String API_NAME = "ykse.account.resetPassword";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
