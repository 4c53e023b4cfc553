/*
 * Builds a verification-code request from a mobile number, a code type and a country code, set
 * once at construction.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.MsgCodeNewRequest;

public class MsgCodeNewRequestMo {
    private MsgCodeNewRequest msgCodeNewRequest = new MsgCodeNewRequest();

    /**
     * All three arguments are strings, so their order is not type-checked.
     */
    public MsgCodeNewRequestMo(String mobile,String type, String mobileCountryCode){
        msgCodeNewRequest.mobile = mobile;
        msgCodeNewRequest.type = type;
        msgCodeNewRequest.mobileCountryCode = mobileCountryCode;
    }

    public MsgCodeNewRequest getMsgCodeNewRequest() {
        return msgCodeNewRequest;
    }
}
