/*
 * Builds a verification-code request from a phone number alone, stored in the request's phoneNo
 * field.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.MsgCodeRequest;

public class MsgCodeRequestMo {
    private MsgCodeRequest msgCodeRequest = new MsgCodeRequest();

    public MsgCodeRequestMo(String phoneNo){
        msgCodeRequest.phoneNo = phoneNo;
    }

    public MsgCodeRequest getMsgCodeRequest() {
        return msgCodeRequest;
    }
}
