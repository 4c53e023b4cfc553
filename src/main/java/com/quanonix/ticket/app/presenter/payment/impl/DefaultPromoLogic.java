/*
 * Gives PromoLogic an empty implementation, named by PromoLogicLoader's constant.
 */
package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.app.presenter.payment.PromoLogic;

public class DefaultPromoLogic implements PromoLogic {
}
