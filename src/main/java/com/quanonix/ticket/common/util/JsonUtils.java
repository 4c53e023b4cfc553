/*
 * Wraps one shared Gson instance, which writes and reads dates as yyyy-MM-dd HH:mm:ss, to turn
 * objects into JSON and back.
 */
package com.quanonix.ticket.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtils {

    final static Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        T t = null;

        // Null or empty input returns null without calling Gson; malformed JSON still throws from
        // Gson.
        if (!TextUtils.isEmpty(jsonString)) {
            t = GSON.fromJson(jsonString, clazz);
        }

        return t;
    }

    public static <T> T fromJsonType(String jsonString, Type clazz) {
        T t = null;

        if (!TextUtils.isEmpty(jsonString)) {
            t = GSON.fromJson(jsonString, clazz);
        }

        return t;
    }

    public static Gson getGson() {
        return GSON;
    }

}
