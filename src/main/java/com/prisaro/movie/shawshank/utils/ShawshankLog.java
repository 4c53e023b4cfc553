/*
 * Writes debug and error lines to the Android log only while a static switch is on; it starts off.
 */
package com.prisaro.movie.shawshank.utils;

import android.util.Log;

/**
 * The SDK's log, off unless switched on.
 */
public class ShawshankLog {
    private static boolean enabled;

    public static void switchLog(boolean on) {
        enabled = on;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
