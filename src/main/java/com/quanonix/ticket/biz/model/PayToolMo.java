package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A way to pay; payToolPlatformType is CARD, COUPON_VOUCHER, ALIPAY, WEIXIN or XFB.
 */
public class PayToolMo extends BaseMo implements Serializable {
    public String payToolId;
    public String payToolName;
    /**
     * This is a plain string, so compare values such as ALIPAY with equals.
     */
    public String payToolPlatformType;
}
