/*
 * Parses answer JSON into model classes with fastjson, through one shared instance.
 */
package com.prisaro.movie.shawshank.convert;

import com.alibaba.fastjson.JSON;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

/**
 * JSON to model through fastjson.
 */
public class FastJsonConverter implements JsonConverter {
    private static final FastJsonConverter INSTANCE = new FastJsonConverter();

    public static FastJsonConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public <T> T parseJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            ShawshankLog.e("FastJsonConverter", "cannot parse " + clazz + ": " + e);
            return null;
        }
    }
}
