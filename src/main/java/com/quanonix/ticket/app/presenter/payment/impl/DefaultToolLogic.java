/*
 * Gives ToolLogic an empty implementation, named by ToolLogicLoader's default constant.
 */
package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.app.presenter.payment.ToolLogic;

public class DefaultToolLogic implements ToolLogic {
}
