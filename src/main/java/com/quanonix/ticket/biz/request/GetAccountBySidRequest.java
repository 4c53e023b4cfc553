/*
 * Carries no parameters of its own, only the API name, the version and a login flag set to true.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The account of the current session.
 */
public class GetAccountBySidRequest extends BaseRequest {
    public String API_NAME = "ykse.account.getAccount";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
