/*
 * Request model for updating the account's avatar name, nickname, gender, birthday, favourite film
 * types and email; login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class UpdateAccountInfoRequest extends BaseRequest {

    /**
     * Every profile field here is a String and stays null unless assigned.
     */
    public String headImgName;
    public String nickname;
    public String gender;
    public String birthday;
    //爱好列表
    public String favoriteFilmTypes;
    public String email;

    public String API_NAME = "ykse.account.updateAccountInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
