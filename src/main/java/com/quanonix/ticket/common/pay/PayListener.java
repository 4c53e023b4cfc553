package com.quanonix.ticket.common.pay;

/**
 * 支付结果监听器
 * 需要处理支付相关的情况包括：1、成功
 * 2、 出现问题
 * 3、 开始支付
 */

public interface PayListener {
    /**
     * 支付成功
     */
    void onSuccess();

    /**
     * 支付失败
     * 此处失败分为两种类型的失败
     * 总体错误码，errChannelCode的意思是具体渠道的errCode
     */
    void onFailure(int errCode, int errChannelCode, String errMsg);

    /**
     * 开始支付
     */
    void onPayStart();
}
