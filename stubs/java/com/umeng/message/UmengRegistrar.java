package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push registration: the device never registers, so it has no token.
 */
public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
