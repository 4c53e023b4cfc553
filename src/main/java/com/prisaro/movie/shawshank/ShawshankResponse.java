package com.prisaro.movie.shawshank;

import com.prisaro.mcopsdk.mcop.domain.McopResponse;

/**
 * The outcome of a request. resultCode: 0 success, 1 failure, 2 no network, 3 session invalid,
 * 5 stopped by the interceptor, 32 fresh cache, 48 expired cache; otherwise the business code.
 */
public class ShawshankResponse<T> {
    public int resultCode;
    public int returnCode;
    public String returnMessage;
    public T model;
    public McopResponse response;

    public static String getNetWorkFailMessage() {
        // Both messages are fixed strings in the code, shown as they are rather than taken from
        // resources.
        return "网络不可用，请检查网络设置";
    }

    public static String getDefaultFailMessage() {
        return "请求失败，请稍后重试";
    }
}
