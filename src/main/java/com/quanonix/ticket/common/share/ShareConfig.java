/*
 * Holds fixed share settings as public final fields on a single instance, created by the holder
 * class on the first getInstance call.
 */
package com.quanonix.ticket.common.share;

/**
 * 分享信息配置
 */
public class ShareConfig {
    public final String packageName = "com.umeng.share";
    public final String qqAppKey = "";
    public final String qzoneAppKey = "";
    public final String sinaAppKey = "";
    public final String weixinAppKey = "";
    public final String weixinCircleAppKey = "";
    public final String extraConfig = "";

    private static class Holder{
        private static ShareConfig instance = new ShareConfig();
    }

    private ShareConfig(){

    }

    public static ShareConfig getInstance(){
        return Holder.instance;
    }

}
