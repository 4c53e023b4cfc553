package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK. Its WeChat takes no money: a payment request comes back to the
 * app's activity that handles WeChat answers with "cancelled by the user", unless a test has set
 * another answer with {@link #setPayResultForTest(int)}.
 */
public class WXAPIFactory {
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static void setPayResultForTest(int errCode) {
        payResult = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true in this stub, even without WeChat on the device; the WeChat SDK reports
            // whether WeChat is installed.
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            String handler = findHandlerActivity();
            if (handler == null) {
                return false;
            }
            // The answer activity is started in this app at once; the WeChat SDK opens WeChat,
            // whose reply reaches that activity later.
            context.startActivity(new Intent().setClassName(context.getPackageName(), handler)
                    .putExtra(EXTRA_TYPE, req.getType()).putExtra(EXTRA_ERR_CODE, payResult)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }

        /**
         * The app's activity that receives WeChat's answers: the one implementing
         * IWXAPIEventHandler.
         */
        private String findHandlerActivity() {
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities) {
                    if (IWXAPIEventHandler.class.isAssignableFrom(Class.forName(info.name))) {
                        return info.name;
                    }
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }
    }
}
