package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay task. Its Alipay takes no
 * money: each payment answers resultStatus 6001 (cancelled by the user), unless a test has set
 * another status with {@link #setResultStatusForTest(String)}; one without an order string fails
 * (4000).
 */
public class PayTask {
    private static String resultStatus = "6001";

    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /**
     * This answers a set status; the Alipay SDK takes real payment.
     */
    public String pay(String orderInfo) {
        if (orderInfo == null || orderInfo.isEmpty()) {
            return "resultStatus={4000};memo={订单信息为空};result={}";
        }
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
