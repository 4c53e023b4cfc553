/*
 * Exposes application settings (service URLs, the ticket namespace, user credentials and an API
 * key) as static getters. Each getter except the SOAP version reads a key from the
 * com.quanonix.ticket.config resource bundle through the nested ConfigureLoader, which caches
 * every lookup. A missing key yields an empty string, and that result is cached too. The class
 * cannot be instantiated: its constructor throws an AssertionError whose message is itself read
 * from the bundle.
 */
package com.quanonix.ticket;

import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置信息
 * 这里存放着应用程序用到的一些配置键值对
 */
public final class Configure {
    
    /**
     * Throwing here blocks creation even through reflection; fetching the message forces
     * ConfigureLoader to initialise and load the bundle first.
     */
    private Configure() {
        throw new AssertionError(ConfigureLoader.getString("Configure.INIT_UTIL_CLASS_ERROR_MESSAGE"));
    }

    // ------------------- 手机客户端SOAP接口地址Begin ----------------------
    // Webservice版本
    /**
     * VER11 = 110
     */
    public static int getSoapVersion() {
        // Fixed at the ksoap2 SOAP 1.1 constant (SoapEnvelope.VER11); it is not read from the
        // properties file like the other settings.
        return 110;
    }
    
    public static String getMobileServiceURL() {
        return ConfigureLoader.getString("Configure.MOBILE.SERVICE.URL");
    }
    
    // 会员验证webservice
    public static String getVerifyServiceURL() {
        return ConfigureLoader.getString("Configure.VERIFY.SERVICE_URL");
    }
    
    // Ticket WCF WebService
    public static String getTicketNamespace() {
        return ConfigureLoader.getString("Configure.TICKET.NAMESPACE");
    }
    public static String getTicketURL() {
        return ConfigureLoader.getString("Configure.TICKET.URL");
    }
    public static String getUserId() {
        return ConfigureLoader.getString("Configure.USER_ID");
    }
    public static String getUserPass() {
        return ConfigureLoader.getString("Configure.USER_PASS");
    }
    public static String getApiKey() {
        return ConfigureLoader.getString("Configure.APIKEY");
    }
    // ------------------- 手机客户端SOAP接口地址End ----------------------
    
    /**
     * 配置信息载入类
     * 通过载入properties文件的方式实现配置的读取
     */
    static class ConfigureLoader {
        /**
         * 构造函数
         * 防止这个类被实例化
         */
        private ConfigureLoader() {
        }

        private static final String        BUNDLE_NAME      = "com.quanonix.ticket.config"; //$NON-NLS-1$
        /**
         * The bundle is loaded once, when ConfigureLoader is first used. If it cannot be found,
         * getBundle throws MissingResourceException, which surfaces as an
         * ExceptionInInitializerError from that first call.
         */
        private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
        /**
         * ConcurrentHashMap rejects null values, which is why getString turns a missing key into
         * "" before it calls put.
         */
        private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>();

        /**
         * 根据键值获取配置信息
         *
         * @param key
         *            键名
         * @return 与键名相应的属性值
         */
        public static String getString(String key) {
            String value = "";
            // containsKey and get are separate calls, so two threads asking for the same uncached
            // key may both read the bundle; each then stores the same value.
            if (CACHE.containsKey(key)) {
                value = CACHE.get(key);
            } else {
                value = getRawString(key);
                // getRawString returns null for a key absent from the bundle; caching "" means
                // later calls for that key skip the bundle.
                if (value == null) {
                    value = ""; // 将返回空字符串
                }
                CACHE.put(key, value);
            }
            return value;
        }
        
        /**
         * Reads the bundle directly without touching the cache, and returns null rather than ""
         * when the key is missing.
         */
        public static String getRawString(String key) {
            String value = null;
            try {
                value = RESOURCE_BUNDLE.getString(key);
            } catch (MissingResourceException e) {
                // 忽略
            }
            return value;
        }
    }
}
