/*
 * Adapts a channel's PayResultCallback events to a PayListener for one payment. Success and start
 * pass straight through, and failure is reshaped into the listener's three-argument form. The
 * request given at construction is handed back on demand. PayManager creates one of these for each
 * pay call that finds a channel.
 */
package com.quanonix.ticket.common.pay;

import com.quanonix.ticket.common.pay.callback.PayCallbackAdapter;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

class MemberCardPayCallback extends PayCallbackAdapter {
    final PayManager ownerInstance;

    final PayListener listener;
    final MemberCardPayRequest request;
    MemberCardPayCallback(PayManager ownerInstance, PayListener listener, MemberCardPayRequest request) {
        this.ownerInstance = ownerInstance;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        listener.onSuccess();
    }

    @Override
    public void onFailure(int errCode, String errChannelCode) {
        // The listener gets ERROR_CODE as the overall code and the channel's errCode as its
        // channel code, and a null message becomes an empty string. For example, onFailure(-1,
        // null) yields listener.onFailure(-200, -1, "").
        if (errChannelCode != null) {
            listener.onFailure(PayChannel.ERROR_CODE, errCode, errChannelCode);
        } else {
            listener.onFailure(PayChannel.ERROR_CODE, errCode, "");
        }

    }

    @Override
    public void onPayStart() {
        listener.onPayStart();
        // The listener is told first, then the adapter's own start handling runs.
        super.onPayStart();
    }

    @Override
    public MemberCardPayRequest getRequest() {
        return request;
    }

    @Override
    public void onDismiss() {

    }
}
