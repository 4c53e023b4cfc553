/*
 * Carries a pay channel's result back to the PayListener's caller, keeping the order response so
 * each outcome can include the order data. On success it clears orderSuccessNotPayYet and passes
 * the order on. Failures use error level -200 and a message that starts with the order id.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.movie.shawshank.ShawshankResponse;
import com.quanonix.ticket.common.pay.callback.PayCallbackAdapter;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

/**
 *
 * 支持回调给获取对应的原始数据
 */
class PayResultHandler extends PayCallbackAdapter {
    final ShawshankResponse response;
    final PayListener listener;

    PayResultHandler(PayListener listener, ShawshankResponse response) {
        this.listener = listener;
        this.response = response;

    }

    @Override
    public void onPayStart() {
        super.onPayStart();
        // A channel's start signal is reported to the caller as onPreExecute.
        if (listener.callback != null)
            listener.callback.onPreExecute();
    }

    @Override
    public void onSuccess() {
        ((BasePayMo) ((BaseResponseEx) this.response.model).bizValue).orderSuccessNotPayYet = false;
        listener.callback.onSuccess(((BaseResponseEx<BasePayMo>) response.model).bizValue);
    }

    /**
     * Processing results are not passed to the caller.
     */
    @Override
    public void onProcessing() {


    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (message != null) {
            // For order "A1" and message "declined" the text becomes "A1|declined"; without a
            // message it is just "A1".
            listener.callback.onFail(-200, errorCode, ((BaseResponseEx<BasePayMo>) response.model).bizValue.orderId + "|" + message);
        } else {
            listener.callback.onFail(-200, errorCode, ((BaseResponseEx<BasePayMo>) response.model).bizValue.orderId);
        }
    }

    @Override
    public MemberCardPayRequest getRequest() {
        // Supplies the card request that CARDPay fills in and sends.
        return listener.request;
    }
}
