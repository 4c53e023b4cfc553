package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share: the share targets.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
