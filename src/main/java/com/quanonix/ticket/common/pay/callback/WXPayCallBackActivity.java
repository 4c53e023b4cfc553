/*
 * Activity that receives WeChat SDK results and forwards a pay result to the callback WEIXINPay
 * holds. Both onCreate and onNewIntent pass the incoming intent to an API object created with
 * WEIXINPay.appId, which calls back onReq or onResp on this activity. onResp turns the error code
 * into a success or failure and then finishes the activity on every response.
 */
package com.quanonix.ticket.common.pay.callback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanonix.ticket.common.pay.impl.WEIXINPay;

public class WXPayCallBackActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi is created here, so onNewIntent depends on onCreate having run first.
        wxApi = WXAPIFactory.createWXAPI(this, WEIXINPay.appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest delivery rather than the one that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            // With no callback registered the result is dropped, but the activity still finishes.
            PayResultCallback callBack = WEIXINPay.getCallBack();
            if (callBack != null) {
                String msg = null;
                Resources res = getResources();
                // The message is looked up by the absolute error code: errCode -2 looks for a
                // string resource named weixin_2. A missing resource gives id 0 and leaves msg
                // null.
                int id = res.getIdentifier("weixin_" + Math.abs(resp.errCode), "string", getPackageName());
                if (id != 0) {
                    msg = getString(id);
                }
                // Every non-zero code, including user cancel, reaches the callback as ERR_COMM
                // failure; onPayStart is never called from here.
                if (resp.errCode == 0) {
                    callBack.onSuccess();
                } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                    callBack.onFailure(BaseResp.ErrCode.ERR_COMM, msg);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callBack.onFailure(BaseResp.ErrCode.ERR_COMM, msg);
                } else {
                    callBack.onFailure(BaseResp.ErrCode.ERR_COMM, msg);
                }
            }
        }
        finish();
    }
}
