package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Changes the password of one of the account's member cards; the backend checks the old one.
 */
public class ModifyCardPasswordRequest extends BaseRequest {
    public String cardCinemaLinkId;
    public String cardNumber;
    /**
     * oldPassword goes along so the backend can check it before taking newPassword.
     */
    public String oldPassword;
    public String newPassword;
    public String API_NAME = "ykse.card.modifyPassword";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
