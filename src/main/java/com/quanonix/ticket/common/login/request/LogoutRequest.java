/*
 * Request body for the logout API. It holds the tid and device print and, like the other login
 * requests, sets NEED_LOGIN false.
 */
package com.quanonix.ticket.common.login.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class LogoutRequest extends BaseRequest {
    public String API_NAME = "ykse.security.logout";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String tid;
    public String devicePrint;
}
