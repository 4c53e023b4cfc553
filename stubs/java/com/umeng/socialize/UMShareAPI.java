package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share: no share platform is installed, so each authorisation and share
 * ends in an error.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new IllegalStateException(platform + " is not installed"));
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        listener.onError(action.platform, new IllegalStateException(action.platform + " is not installed"));
    }

    /**
     * Ignored here, while the SDK forwards the result to the platforms.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
