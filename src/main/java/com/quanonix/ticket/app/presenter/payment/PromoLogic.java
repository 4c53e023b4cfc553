/*
 * Declares an empty interface for promotion logic, with no methods.
 */
package com.quanonix.ticket.app.presenter.payment;

public interface PromoLogic {
}
