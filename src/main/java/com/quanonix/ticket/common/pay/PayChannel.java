/*
 * Contract for one payment channel. pay takes an activity, an order model and a result callback,
 * and the constants give shared error codes and the order-id separator.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;

import com.quanonix.ticket.common.pay.callback.PayResultCallback;
import com.quanonix.ticket.common.pay.model.BasePayMo;

public interface PayChannel<T extends BasePayMo> {

    //错误码信息分成两个部分
    //errCode_errChannelCode	//前面表示总体错误码，后面表示该错误码对应具体的错误码
    //errChannelCode代表错误的具体原因
    public static final int ERROR_CODE = -200;
    public static final int ERROR_CHANNEL_MISSING = -3000;
    /**
     * The pipe is a regex metacharacter, so this form escapes it, while ORDER_SEPARATOR holds the
     * plain character.
     */
    public static final String ORDER_SEPARATOR_REGEX = "\\|";
    public static final String ORDER_SEPARATOR = "|";

    //显示第三方支付页面，需要调用的activity，具体支付的机构
    void pay(Activity activity, T orderMo, PayResultCallback callback);

}
