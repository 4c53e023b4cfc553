/*
 * Builds a phone-binding request; the constructor stores its phone argument in the request's
 * mobile field, along with the code and country code.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.BindPhoneRequest;

public class BindPhoneRequestMo {
    public BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();

    public BindPhoneRequestMo(String phone,String code,String mobileCountryCode){
        bindPhoneRequest.mobile = phone;
        bindPhoneRequest.code = code;
        bindPhoneRequest.mobileCountryCode = mobileCountryCode;
    }

    public BindPhoneRequest getBindPhoneRequest() {
        return bindPhoneRequest;
    }
}
