package com.umeng.socialize;

/**
 * Stand-in for Umeng share: platform keys, which it keeps nowhere.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }
}
