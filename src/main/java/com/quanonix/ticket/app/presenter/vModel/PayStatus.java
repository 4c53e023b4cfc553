/*
 * String constants for payment states: init, wait_pay, timeout, close, retry and success.
 */
package com.quanonix.ticket.app.presenter.vModel;

public class PayStatus {
    public static final String INIT = "init";
    public static final String WAIT_PAY = "wait_pay";
    public static final String TIMEOUT = "timeout";
    public static final String CLOSE = "close";
    public static final String RETRY = "retry";
    public static final String SUCCESS = "success";
}
