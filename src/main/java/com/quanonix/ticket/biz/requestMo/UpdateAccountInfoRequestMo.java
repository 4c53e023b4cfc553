/*
 * Builds an account-update request from profile values, all strings set at construction.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.UpdateAccountInfoRequest;

public class UpdateAccountInfoRequestMo {

    private UpdateAccountInfoRequest updateAccountInfoRequest = new UpdateAccountInfoRequest();

    /**
     * Argument and field names differ: nickName goes to nickname, mail to email, faceUrl to
     * headImgName and interests to favoriteFilmTypes.
     */
    public UpdateAccountInfoRequestMo(String nickName, String birthday, String gender, String mail, String faceUrl, String interests){
        updateAccountInfoRequest.nickname = nickName;
        updateAccountInfoRequest.birthday = birthday;
        updateAccountInfoRequest.gender = gender;
        updateAccountInfoRequest.email = mail;
        updateAccountInfoRequest.headImgName = faceUrl;
        updateAccountInfoRequest.favoriteFilmTypes = interests;
    }

    public UpdateAccountInfoRequest getUpdateAccountInfoRequest() {
        return updateAccountInfoRequest;
    }
}
