package com.quanonix.ticket.common.login.model;

/**
 * Base of the login module's models.
 */
public class BaseMo {
}
