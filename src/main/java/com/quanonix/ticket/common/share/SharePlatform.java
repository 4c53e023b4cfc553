/*
 * Per-platform hook: configure receives credentials, and createShareAction returns a
 * platform-targeted action.
 */
package com.quanonix.ticket.common.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;

/**
 * 分享平台接口
 */
public interface SharePlatform {

    ShareAction createShareAction(Activity activity);

    void configure(String appKey, String appSecret);
}
