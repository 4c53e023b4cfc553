/*
 * Builds a password-reset request from phone, verification code, new password and country code,
 * all set at construction.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.ResetPasswordRequest;

public class ResetPasswordRequestMo {
    private ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();

    /**
     * The phone argument is stored in the mobile field; this request carries no old password,
     * unlike the password-change request.
     */
    public ResetPasswordRequestMo(String phone, String code, String newPassword, String mobileCountryCode){
        resetPasswordRequest.mobile = phone;
        resetPasswordRequest.code = code;
        resetPasswordRequest.newPassword = newPassword;
        resetPasswordRequest.mobileCountryCode = mobileCountryCode;
    }

    public ResetPasswordRequest getResetPasswordRequest() {
        return resetPasswordRequest;
    }
}
