package com.quanonix.ticket.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.util.UUID;

/**
 * The app's version and the device's identity.
 */
public class AppVersionProvider {
    private static final String PREFS = "device";
    private static final String KEY_DEVICE_PRINT = "devicePrint";

    /**
     * The versionName of the running app, or "" when it can't be read.
     */
    public static String getVersionName() {
        Context context = TicketBaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The versionCode of the running app, or 0 when it can't be read.
     */
    public static int getVersionCode() {
        Context context = TicketBaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the debuggable flag of the installed build; a null context counts as not debuggable.
     */
    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The device's Android id; a device without one gets a random id, kept from then on.
     */
    public static String getDevicePrint(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null or empty, and only then is the kept random id used.
        if (!StringUtil.isEmpty(id)) {
            return id;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_DEVICE_PRINT, null);
        // The random id is made once and stored in the "device" preferences file, so later calls
        // return the same id until app data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_PRINT, id).apply();
        }
        return id;
    }
}
