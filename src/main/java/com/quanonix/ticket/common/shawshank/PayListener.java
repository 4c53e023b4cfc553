/*
 * Handles the order-creation response for a payment. On success it passes the order to the caller.
 * If the amount is above zero, it then finds the pay channel by payMethod and starts payment with
 * a PayResultHandler that reports through the same callback. A zero or unparsable amount marks the
 * order done without payment and reports success a second time. The activity is held weakly, and
 * once it is gone a success becomes a failure.
 */
package com.quanonix.ticket.common.shawshank;

import android.app.Activity;

import com.prisaro.movie.shawshank.ShawshankListener;
import com.prisaro.movie.shawshank.ShawshankResponse;
import com.quanonix.ticket.common.pay.PayChannel;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.pay.provider.PayChannelLocator;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * 支付的特别处理的监听器.
 *
 * @param <V> extends {@link BasePayMo}
 */
public class PayListener<T extends BaseResponseEx<V>, V extends BasePayMo> implements ShawshankListener<T> {

    /**
     * Weak, so a pending request does not keep the activity alive; onSuccess checks it before
     * starting payment.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Kept as text and parsed with BigDecimal only when the response arrives.
     */
    private String amount;

    ResultCallback<V> callback;
    // 储值卡支付需要的参数
    MemberCardPayRequest request;

    private boolean needBackCheck = false;

    public PayListener(ResultCallback<V> callback, Activity activity, MemberCardPayRequest request, String amount) {
        this.callback = callback;
        this.activityRef = new WeakReference<>(activity);
        this.request = request;
        this.amount = amount;
    }

    @Override
    public void onPreExecute() {
        if (callback != null)
            callback.onPreExecute();
    }

    @Override
    public void hitCache(boolean forceRefresh, ShawshankResponse<T> response) {
        if (callback != null)
            callback.onHitCache(forceRefresh, response.model.bizValue);
    }

    @Override
    public void onSuccess(ShawshankResponse<T> response) {
        if (callback != null && activityRef.get() != null) {
            // init() must run before the flag is read so the flag reflects payMethod.
            response.model.bizValue.init();
            this.needBackCheck = response.model.bizValue.isWEIXINNeedToBackCheck;
            // The caller first sees success with orderSuccessNotPayYet still true, and again after
            // payment completes or when no payment is needed.
            callback.onSuccess(response.model.bizValue);

            BigDecimal big = null;
            try {
                big = new BigDecimal(amount);
            } catch (Exception e) {
            }
            // An amount of "12.50" needs payment; "0.00", a negative value, null or "abc" (left
            // null by the catch) does not.
            boolean needPay = big != null && big.compareTo(new BigDecimal(0)) > 0;
            if (needPay) {
                PayChannel<BasePayMo> channel = PayChannelLocator.getInstance().findPayChannel(response.model.bizValue.payMethod);
                PayResultHandler callBack = new PayResultHandler(this, response);
                // If no channel matches payMethod, no payment starts and no later callback is
                // sent.
                if (channel != null)
                    channel.pay(activityRef.get(), response.model.bizValue, callBack);
            } else {
                //付款金额 小于等于0 ，订单成功 无需支付
                response.model.bizValue.orderSuccessNotPayYet = false;
                callback.onSuccess(response.model.bizValue);
            }

        } else if (callback != null) {
            // Reached when the activity has been collected while a callback is still set.
            callback.onFail(-200, -3000, null);
        }
    }

    @Override
    public void onFail(ShawshankResponse<T> response) {
        if (callback != null)
            callback.onFail(response.resultCode, response.returnCode, response.returnMessage);
    }

    public static void showLoading() {
        // Clears the pending WeChat callback list through the locator.
        PayChannelLocator.getInstance().clearWeixinList();
    }

    public static void hideLoading() {
        // Closes the card password dialog through the locator.
        PayChannelLocator.getInstance().dismissCardDialog();
    }

}
