/*
 * Request body for the login API. It holds the account and password, plus type, mobile country
 * code, device print and cinema link id, with NEED_LOGIN false.
 */
package com.quanonix.ticket.common.login.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class LoginRequest extends BaseRequest {
    /**
     * API_NAME and VERSION are instance fields, so each request object carries its own copy of the
     * method name and version.
     */
    public String API_NAME = "ykse.security.login";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String account;
    public String password;
    public String type;
    public String mobileCountryCode;
    public String devicePrint;
    public String cinemaLinkId;
}
