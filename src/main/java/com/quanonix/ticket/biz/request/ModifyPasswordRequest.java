package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Changes the account password; both passwords are md5.
 */
public class ModifyPasswordRequest extends BaseRequest {
    /**
     * Both fields must be md5 already; this class hashes nothing itself.
     */
    public String newPassword;
    public String oldPassword;
    public String API_NAME = "ykse.account.modifyPassword";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
