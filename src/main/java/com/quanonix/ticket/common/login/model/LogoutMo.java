package com.quanonix.ticket.common.login.model;

/**
 * A logout's result; it carries nothing.
 */
public class LogoutMo extends BaseMo {
}
