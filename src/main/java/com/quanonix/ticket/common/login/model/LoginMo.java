package com.quanonix.ticket.common.login.model;

/**
 * A login's result: the session id, the token that renews it, and the account.
 */
public class LoginMo extends BaseMo {
    public String sid;
    public String tid;
    /**
     * account is the same AccountMo type GetAccountBySidResponse returns.
     */
    public AccountMo account;
}
