/*
 * Starts a payment in the installed WeChat app. pay() parses the order's JSON result into a
 * PayReq, registers the app id and sends the request through IWXAPI. Like the Alipay channel, it
 * keeps at most one pending callback in a static list. Whoever calls getCallBack() later receives
 * it, and clearList() drops a stale entry. Failures found here, a missing app or bad JSON, are
 * reported by taking the queued callback back out, which also frees the slot.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.pay.PayChannel;
import com.quanonix.ticket.common.pay.callback.PayResultCallback;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.PayReqResponse;
import com.quanonix.ticket.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WEIXINPay implements PayChannel<BasePayMo> {

    public static final int PAY_REQUEST_CODE = 1001;
    /**
     * Holds zero or one callback, because pay() only adds while it is empty.
     */
    private static List<PayResultCallback> pendingCallbacks = new ArrayList<>(1);

    public static PayResultCallback getCallBack() {
        if (pendingCallbacks != null && !pendingCallbacks.isEmpty()) {
            return pendingCallbacks.remove(0);
        }
        return null;
    }

    /**
     * Discards a pending callback without notifying it, freeing the slot for the next pay() call.
     */
    public static void clearList() {
        if (pendingCallbacks != null && !pendingCallbacks.isEmpty()) {
            pendingCallbacks.clear();
        }
    }

    /**
     * Overwritten with the parsed app id on each pay() call before the SDK is contacted.
     */
    public static String appId = null;

    @Override
    public void pay(Activity activity, BasePayMo payMo, PayResultCallback callback) {
        synchronized (pendingCallbacks) {
            boolean isPending = false;
            if (pendingCallbacks.isEmpty()) {
                isPending = true;
                pendingCallbacks.add(callback);
            }
            pendingCallbacks.notify();

            if (!isPending) {
                // The queue already held a callback, so this call is refused and its own callback
                // fails with PAY_REQUEST_CODE.
                callback.onFailure(PAY_REQUEST_CODE, null);
                return;
            }
        }
        Gson gson = JsonUtils.getGson();
        final PayReq req;
        try {
            // A null or malformed result string leaves json null or throws, and either way control
            // reaches the catch block.
            PayReqResponse json = gson.fromJson(payMo.result, PayReqResponse.class);

            req = new PayReq();
            req.appId = json.appid;
            req.partnerId = json.partnerid;
            req.prepayId = json.prepayid;
            req.nonceStr = json.noncestr;//随机串，防重发
            req.timeStamp = json.timestamp;//时间戳，防重发
            req.packageValue = json.packageValue;
            req.sign = json.sign;
            req.extData = "app data";
            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            WEIXINPay.appId = json.appid;
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, req.appId, false);
            // The request is registered and sent only when the app is installed; the payment
            // outcome arrives outside this method.
            if (msgApi.isWXAppInstalled()) {
                msgApi.registerApp(req.appId);
                msgApi.sendReq(req);
            } else {
                // getCallBack() removes the callback this call just queued, so the failure reaches
                // it and the list is empty again.
                getCallBack().onFailure(PAY_REQUEST_CODE,
                        activity.getResources().getString(R.string.weixin_not_install));
            }
        } catch (Exception e) {
            getCallBack().onFailure(PAY_REQUEST_CODE, null);
        }
    }
}
