/*
 * Serializable holder for a user account's profile. Its fields are read and written directly, with
 * no accessors.
 */
package com.quanonix.ticket.common.login.model;

import java.io.Serializable;

public class AccountMo extends BaseMo implements Serializable {
    public String accountId;
    public String nickname;
    public String headImgUrl;
    public String gender;
    public String mobileCountryCode;
    public String mobile;
    public String email;
    /**
     * Starts at -1 until a value is assigned, so an unset birthday differs from a stored 0.
     */
    public long birthday = -1;
    public String favoriteFilmTypes;
    public boolean mobileBinded;
}
