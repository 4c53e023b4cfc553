/*
 * Holds the SDK's global set-up in static fields that init writes and the getters read. Nothing
 * guards a call made before init: every getter then returns null. The fields have no locking, so
 * values set by init are read as they stand.
 */
package com.prisaro.movie.shawshank.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisaro.movie.shawshank.convert.JsonConverter;

/**
 * The SDK's set-up, which every Shawshank reads; init must run before the first request.
 */
public class ShawshankSDK {
    private static Context context;
    private static String ttid;
    /**
     * When set, its isUseHttps decides each new ShawshankRequest's needHttps; when null, needHttps
     * is false.
     */
    private static ShawshankSDKDebugCallback debugCallback;
    /**
     * Read by ShawshankRequestWrapper; while it is null, needLogin always returns false and no
     * request is taken over for login.
     */
    private static ShawshankSDKLoginCallback loginCallback;
    private static JsonConverter jsonConverter;
    private static SharedPreferences cache;

    /**
     * @param cache where answers are cached; null for the SDK's own preferences file
     */
    public static void init(Context context, String ttid, ShawshankSDKDebugCallback debugCallback,
                            ShawshankSDKLoginCallback loginCallback, JsonConverter jsonConverter, SharedPreferences cache) {
        // The application context is kept when there is one, so an activity passed in is not held;
        // a context whose application context is null is kept as given.
        ShawshankSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ShawshankSDK.ttid = ttid;
        ShawshankSDK.debugCallback = debugCallback;
        ShawshankSDK.loginCallback = loginCallback;
        ShawshankSDK.jsonConverter = jsonConverter;
        ShawshankSDK.cache = cache;
    }

    public static Context getContext() {
        return context;
    }

    public static String getTtid() {
        return ttid;
    }

    public static ShawshankSDKDebugCallback getDebugCallback() {
        return debugCallback;
    }

    public static ShawshankSDKLoginCallback getLoginCallback() {
        return loginCallback;
    }

    public static JsonConverter getJsonConverter() {
        return jsonConverter;
    }

    public static SharedPreferences getCache() {
        return cache;
    }
}
