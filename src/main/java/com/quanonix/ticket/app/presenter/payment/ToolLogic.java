/*
 * Declares an empty interface for pay-tool logic, with no methods.
 */
package com.quanonix.ticket.app.presenter.payment;

public interface ToolLogic {
}
