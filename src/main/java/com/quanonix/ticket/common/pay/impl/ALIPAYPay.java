/*
 * Runs an Alipay payment through the SDK's PayTask on a background thread and maps the raw result
 * string to the pay callback. A static list holds at most one waiting callback. pay() adds its
 * callback only when the list is empty and refuses any overlapping call with RESULT_FAIL. The task
 * takes that callback back out with getCallBack() when it finishes or is cancelled.
 * parseResultStatus turns the raw text into a status code, and showResultMessage attaches a
 * localized message to failures.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;
import android.os.AsyncTask;

import com.quanonix.ticket.common.pay.PayChannel;
import com.quanonix.ticket.common.pay.callback.PayResultCallback;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ALIPAYPay implements PayChannel<BasePayMo> {

    //订单正在处理中
    public static final int RESULT_PROCESSING = 8000;
    //订单支付成功
    public static final int RESULT_SUCCESS = 9000;
    //订单支付失败
    public static final int RESULT_FAIL = 6003;

    /**
     * Shared by all instances; since pay() only adds while the list is empty, it holds zero or one
     * callback.
     */
    private static List<PayResultCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Removes and returns the oldest waiting callback, so each queued callback is handed out once;
     * with nothing queued it returns null.
     */
    public static PayResultCallback getCallBack() {
        if (pendingCallbacks != null && !pendingCallbacks.isEmpty()) {
            return pendingCallbacks.remove(0);
        }
        return null;
    }

    @Override
    public void pay(final Activity activity, BasePayMo payMo, final PayResultCallback callback) {
        // Locking on the list keeps two concurrent pay() calls from both seeing it empty and both
        // starting a payment.
        synchronized (pendingCallbacks) {
            boolean isPending = false;
            if (pendingCallbacks.isEmpty()) {
                isPending = true;
                pendingCallbacks.add(callback);
            }
            pendingCallbacks.notify();

            if (!isPending) {
                // The refused call's own callback fails at once, while the callback already queued
                // stays for the running task.
                callback.onFailure(RESULT_FAIL, null);
                return;
            }
        }

        final BasePayMo payMoFinal = payMo;

        // THREAD_POOL_EXECUTOR keeps the blocking SDK call off the main thread and out of the
        // serial AsyncTask queue.
        new AsyncTask<Void, Void, String>() {

            /**
             * 方法运行在后台线程
             */
            @Override
            protected String doInBackground(Void... params) {
                return payInBackground(params);
            }

            /**
             * 方法运行在主线程
             */
            @Override
            protected void onPostExecute(String result) {

                handleResult(result);
            }
             /**
             * 支付结果处理
             */
            protected void handleResult(String result) {

                // Taking the callback out of the shared list frees the slot so a later pay() call
                // can proceed; null means it was already taken, for example by onCancelled.
                final PayResultCallback callBack = ALIPAYPay.getCallBack();
                if (callBack == null) {
                    return;
                }

                // payInBackground returns null when the SDK call threw.
                if (result == null) {
                    // Last fail for unexpected exception
                    callBack.onFailure(RESULT_FAIL, null);
                    return;
                }

                // A status of 9000 reaches onSuccess and 8000 reaches onProcessing; anything else,
                // including the RESULT_FAIL default for unparsable text, goes to
                // showResultMessage.
                int resultCode = parseResultStatus(result.toString());
                if (RESULT_SUCCESS == resultCode){
                    callBack.onSuccess();
                } else if (RESULT_PROCESSING == resultCode) {
                    callBack.onProcessing();
                } else {
                    showResultMessage(activity, resultCode, callback);
                }
            }

            /**
             * 支付取消的处理
             */
            @Override
            protected void onCancelled() {
                super.onCancelled();
                // Cancellation also frees the slot and reports the taken callback as failed.
                final PayResultCallback callBack = ALIPAYPay.getCallBack();
                if (callBack == null) {
                    return;
                }
                callBack.onFailure(RESULT_FAIL, null);
            }
             /**
             * 支付以打开支付宝SDK的方式进行
             */
            protected String payInBackground(Void... params) {

                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
                String result = null;
                try {
                    // payMoFinal.result is the order string handed to the SDK; any exception
                    // leaves result null.
                    result = alipay.pay(payMoFinal.result);
                } catch(Exception e) {
                    // @see handleResult for callback#onFailure()
                }
                return result;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * 显示支付宝返回的异常消息
     */
    final void showResultMessage(Activity activity, int code, PayResultCallback callback) {

        // Looks up a string resource named "ali_" plus the code, for example "ali_6003";
        // getIdentifier returns 0 when no such resource exists, and then the failure carries no
        // message.
        int messageId = activity.getResources().getIdentifier("ali_" + code, "string", activity.getPackageName());
        if (messageId != 0) {
            callback.onFailure(code, activity.getString(messageId));
        } else {
            callback.onFailure(code, null);
        }
    }

    /**
     * 获取返回结果的状态
     */
    final int parseResultStatus(String rawResult) {

        // Splits the raw result into key/value pairs, with ";" between entries and the "={"
        // pattern between key and value.
        Map<String, String> resultMap = AppUtil.getInstance().parseToMap(rawResult, ";", "=\\{");
        String resultStatus = null;

        if (resultMap.containsKey("resultStatus")) {
            // Strips '{' and '}' left around the value so the status can be parsed as a number.
            resultStatus = AppUtil.getInstance().removeAll(resultMap.get("resultStatus"), new String[]{"{", "}"});
            if(AppUtil.getInstance().isDigits(resultStatus) || AppUtil.getInstance().isSingleCharRepeated(resultStatus)) {
                return Integer.parseInt(resultStatus);
            }
        }

        // A missing or non-numeric status counts as a failure.
        return RESULT_FAIL;
    }
}
