/*
 * Request body for the getSid API. It carries a tid and a device print and marks NEED_LOGIN false.
 */
package com.quanonix.ticket.common.login.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class AutoLoginRequest extends BaseRequest {
    public String API_NAME = "ykse.security.getSid";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String tid;
    public String devicePrint;
}
