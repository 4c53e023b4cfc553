/*
 * Creates share actions aimed at QQ Zone. When the platform is registered, configure passes the
 * key and secret to the SDK's QQ Zone setting. The registry reaches this class through the name
 * QZone.
 */
package com.quanonix.ticket.common.share.platform;

import android.app.Activity;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanonix.ticket.common.share.SharePlatform;

/**
 * QQ空间
 */
public class QZonePlatform implements SharePlatform{
    @Override
    public ShareAction createShareAction(Activity activity) {
        ShareAction action = new ShareAction(activity);
        action.setPlatform(SHARE_MEDIA.QZONE);
        return action;
    }

    @Override
    public void configure(String appkey, String appSecret) {
        PlatformConfig.setQQZone(appkey, appSecret);
    }
}
