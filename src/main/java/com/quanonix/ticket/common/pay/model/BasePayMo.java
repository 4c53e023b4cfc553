/*
 * Serializable payment order from the server that is handed to a pay channel. init() must run
 * after the fields are set so the WEIXIN back-check flag matches payMethod.
 */
package com.quanonix.ticket.common.pay.model;

import java.io.Serializable;

/**
 * 支付mo(合并后)
 */
public class BasePayMo implements Serializable {

    public String orderId;
    public String result;
    public String type;
    public String payMethod;
    public boolean orderSuccessNotPayYet = true;
    //是否需要做微信回查处理
    public boolean isWEIXINNeedToBackCheck = false;
    //卡的信息
    public String cardNumber;
    public String cardCinemaLinkId;

    /**
     * Recomputes the flag from payMethod alone; any other value, including null, clears it.
     */
    public void init() {
        if ("WEIXIN".equals(payMethod)) {
            isWEIXINNeedToBackCheck = true;
        } else {
            isWEIXINNeedToBackCheck = false;
        }
    }

}
