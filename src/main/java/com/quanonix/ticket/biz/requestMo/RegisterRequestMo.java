/*
 * Builds a registration request from phone, verification code, password and country code.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.RegisterRequest;

public class RegisterRequestMo {
    private RegisterRequest registerRequest = new RegisterRequest();

    /**
     * The phone argument is stored as mobile, and code comes before password in the arguments.
     */
    public RegisterRequestMo(String phone, String code, String password,String mobileCountryCode){
        registerRequest.mobile = phone;
        registerRequest.password = password;
        registerRequest.code = code;
        registerRequest.mobileCountryCode = mobileCountryCode;
    }

    public RegisterRequest getRegisterRequest() {
        return registerRequest;
    }
}
