/*
 * Turns a platform name into a SharePlatform by building a class name in the platform package and
 * instantiating it reflectively through ObjectFactory. For example, the name Sina resolves to
 * SinaPlatform.
 */
package com.quanonix.ticket.common.share;

import com.quanonix.ticket.common.share.platform.WeixinPlatform;
import com.quanonix.ticket.common.util.ObjectFactory;

/**
 * 分享注册、管理类，确定具体的第三方分享类型
 *
 */
public class ShareRegistry {
    private String platformSuffix = "Platform";

    private ShareRegistry(){

    }

    private static class Holder{
        private static ShareRegistry instance = new ShareRegistry();
    }

    public static ShareRegistry getInstance(){
        return Holder.instance;
    }

    public SharePlatform getPlatform(String platformName){
        // 由平台包名、平台名和后缀拼出类名后反射创建
        String clazzName = WeixinPlatform.class.getPackage().getName()+"."+platformName+platformSuffix;
        // A class that exists but does not implement SharePlatform makes this cast throw
        // ClassCastException.
        return (SharePlatform)ObjectFactory.getInstance().newInstance(clazzName);
    }
}
