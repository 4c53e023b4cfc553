/*
 * Entry point for starting a payment. pay looks up the channel by name, packs the order id and
 * result into a BasePayMo, and runs the channel with a MemberCardPayCallback that forwards to the
 * caller's listener. The two cleanup methods pass straight through to the locator, which acts on
 * the card and WeChat channels' static state.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;

import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.pay.provider.PayChannelLocator;

import java.lang.ref.WeakReference;

public class PayManager {
    private PayManager() {
    }

    private static class PayManagerHolder {
        private static PayManager INSTANCE = new PayManager();
    }

    public static PayManager getInstance() {
        return PayManagerHolder.INSTANCE;
    }

    public void pay(Activity activity, String orderId, String payChannel, String result, MemberCardPayRequest request, final PayListener listener) {
        // A null return covers a null, empty or unknown channel name, or one whose lookup throws.
        PayChannel<BasePayMo> payChannelObj = PayChannelLocator.getInstance().findPayChannel(payChannel);
        final WeakReference<Activity> weakReference = new WeakReference<Activity>(activity);
        BasePayMo payMo = new BasePayMo();
        payMo.result = result;
        payMo.orderId = orderId;
        if (payChannelObj != null) {
            payChannelObj.pay(weakReference.get(), payMo, new MemberCardPayCallback(this, listener, request));
        } else {
            // This failure reaches the listener synchronously, before pay returns, with a null
            // message. onPayStart is not called on this path.
            listener.onFailure(PayChannel.ERROR_CODE, PayChannel.ERROR_CHANNEL_MISSING, null);
        }
    }


    /**
     * 清理
     */
    public void clearPayCallbacks() {
        PayChannelLocator.getInstance().clearWeixinList();
    }

    /**
     * 关闭后台弹窗，
     */
    public void dismissDialogs() {
        PayChannelLocator.getInstance().dismissCardDialog();
    }

}
