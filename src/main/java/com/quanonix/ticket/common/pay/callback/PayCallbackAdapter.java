package com.quanonix.ticket.common.pay.callback;

import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

/**
 * A pay result callback that ignores every result; subclasses override what they need.
 */
public abstract class PayCallbackAdapter implements PayResultCallback {
    @Override
    public void onSuccess() {
    }

    /**
     * errCode and errChannelCode are dropped; override to report a failure.
     */
    @Override
    public void onFailure(int errCode, String errChannelCode) {
    }

    @Override
    public void onPayStart() {
    }

    @Override
    public void onProcessing() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public MemberCardPayRequest getRequest() {
        // Returns null unless a subclass overrides it with a MemberCardPayRequest.
        return null;
    }
}
