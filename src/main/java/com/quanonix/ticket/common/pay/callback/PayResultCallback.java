package com.quanonix.ticket.common.pay.callback;

import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

/**
 * Result of one channel payment.
 */
public interface PayResultCallback {
    void onSuccess();

    /**
     * errChannelCode carries the display message, which may be null.
     */
    void onFailure(int errCode, String errChannelCode);

    void onPayStart();

    /**
     * The channel took the payment but has not confirmed it yet.
     */
    void onProcessing();

    void onDismiss();

    MemberCardPayRequest getRequest();

}
