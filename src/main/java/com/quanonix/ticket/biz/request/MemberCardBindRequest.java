/*
 * Card number and password plus the holder's name, ID card and mobile, all as Strings; NEED_LOGIN
 * is true.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Binds a member card to the account.
 */
public class MemberCardBindRequest extends BaseRequest {
    public String cinemaLinkId;
    public String cardNumber;
    public String cardPassword;
    public String cardUserName;
    public String idCard;
    public String cardMobile;
    public String API_NAME = "ykse.card.bindCard";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
