/*
 * Creates share actions aimed at QQ. configure ignores its arguments, so registering QQ stores the
 * platform without setting any credentials.
 */
package com.quanonix.ticket.common.share.platform;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanonix.ticket.common.share.SharePlatform;

/**
 * 腾讯QQ
 */
public class QQPlatform implements SharePlatform{

    @Override
    public ShareAction createShareAction(Activity activity) {
        ShareAction action = new ShareAction(activity);
        action.setPlatform(SHARE_MEDIA.QQ);
        return action;
    }

    @Override
    public void configure(String appKey, String appSecret) {
    }
}
