/*
 * Lazy singleton that wires the app's debug callback, login callback and a combined JSON converter
 * into ShawshankSDK. init() must be called before the SDK is used, and every call passes the same
 * two callback objects. HybridConverter tries Gson first and falls back to the SDK's
 * FastJsonConverter when Gson throws or returns null.
 */
package com.quanonix.ticket.common.shawshank;

import android.content.Context;

import com.prisaro.movie.shawshank.convert.FastJsonConverter;
import com.prisaro.movie.shawshank.convert.JsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKDebugCallback;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKLoginCallback;
import com.google.gson.Gson;
import com.quanonix.ticket.common.util.JsonUtils;

/**
 * 网络处理框架的management
 */
public class ShawshankManager {

    private static ShawshankManager instance;
    private ShawshankSDKDebugCallback debugCallback;
    private ShawshankSDKLoginCallback loginCallback;

    private ShawshankManager() {
        this.debugCallback = new DebugCallback(this);
        this.loginCallback = new ShawshankLoginCallback(this);
    }

    /**
     * 拿到Shawshank的运行实例
     */
    public static ShawshankManager getInstance() {
        // Created on the first call and kept in the static field after that.
        if (instance == null) {
            instance = new ShawshankManager();
        }
        return instance;
    }

    /**
     * Shawshank 使用之前必须先进行init
     *
     * @param cxt     context
     * @param appCode 应用的appCode
     */
    public void init(Context cxt, String appCode) {
        ShawshankSDK.init(cxt, appCode, debugCallback, loginCallback, new HybridConverter(), null);
    }

    /**
     * 组合使用gson和alipic的convert
     */
    private class HybridConverter implements JsonConverter {

        private Gson gson;

        public HybridConverter() {
            gson = JsonUtils.getGson();
        }

        @Override
        public <T> T parseJson(String jsonStr, Class<T> clazz) {
            T obj = null;
            try {
                // Gson returns null for null or empty input, which also leads to the fallback.
                obj = gson.fromJson(jsonStr, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (obj == null) {
                // Text Gson cannot parse is logged and then handed to FastJsonConverter, whose
                // result is returned as is.
                obj = FastJsonConverter.getInstance().parseJson(jsonStr, clazz);
            }
            return obj;
        }

    }
}
