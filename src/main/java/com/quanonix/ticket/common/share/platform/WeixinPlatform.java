/*
 * Creates share actions aimed at a WeChat chat and passes the key and secret to the SDK's WeChat
 * setting. ShareRegistry takes the package of this class as the package for every platform class.
 */
package com.quanonix.ticket.common.share.platform;

import android.app.Activity;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanonix.ticket.common.share.SharePlatform;

/**
 * 微信分享
 */
public class WeixinPlatform implements SharePlatform{
    @Override
    public ShareAction createShareAction(Activity activity) {
        ShareAction action = new ShareAction(activity);
        action.setPlatform(SHARE_MEDIA.WEIXIN);
        return action;
    }

    @Override
    public void configure(String appKey, String appSecret) {
        PlatformConfig.setWeixin(appKey, appSecret);
    }
}
