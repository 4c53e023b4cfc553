package com.prisaro.mcopsdk.xstate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the MCOP gateway SDK's state store: the session (sid, tid) and the offset of the
 * server's clock, kept in SharedPreferences.
 */
public class XState {
    private static final String PREFS = "mcop_xstate";
    private static final String KEY_SID = "sid";
    private static final String KEY_TID = "tid";
    private static final String KEY_TIME_OFFSET = "t_offset";
    private static SharedPreferences prefs;

    public static synchronized void init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSid() {
        return prefs == null ? null : prefs.getString(KEY_SID, null);
    }

    public static String getTokenId() {
        return prefs == null ? null : prefs.getString(KEY_TID, null);
    }

    public static long getTimeOffset() {
        return prefs == null ? 0 : prefs.getLong(KEY_TIME_OFFSET, 0);
    }

    public static void setSession(String sid, String tid) {
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_SID, sid);
        if (tid != null) {
            editor.putString(KEY_TID, tid);
        }
        editor.apply();
    }

    public static void clearSession() {
        prefs.edit().remove(KEY_SID).remove(KEY_TID).apply();
    }

    public static void setTimeOffset(long offset) {
        if (prefs != null) {
            prefs.edit().putLong(KEY_TIME_OFFSET, offset).apply();
        }
    }
}
