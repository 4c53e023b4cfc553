/*
 * Stores the debug switcher's entries in a private preferences file of the app and reads them
 * back. Writes use apply, so they reach disk in the background while reads made right after
 * already see the new values.
 */
package com.quanonix.ticket.app.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps what the debug server switcher (ModifyURLActivity) enters: a server address, a city code,
 * a session id and a check box, in the app's preferences. It ships no server presets.
 */
public class DebugHelperBridge {
    private static final String PREFS = "debug_helper";
    private static final DebugHelperBridge instance = new DebugHelperBridge();

    public static DebugHelperBridge getInstance() {
        return instance;
    }

    private SharedPreferences prefs(TicketApplication app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveDebugInfo(TicketApplication app, String url, String cityCode, String sessionId) {
        prefs(app).edit().putString("url", url).putString("cityCode", cityCode)
                .putString("sessionId", sessionId).apply();
    }

    public void saveCheckState(TicketApplication app, Boolean checked) {
        // checked must not be null: it is unboxed to a boolean here.
        prefs(app).edit().putBoolean("checked", checked).apply();
    }

    /**
     * Returns the saved server address, kept under the url key; null until saveDebugInfo has run.
     */
    public String getUserName(TicketApplication app) {
        return prefs(app).getString("url", null);
    }

    public String getCityCode(TicketApplication app) {
        return prefs(app).getString("cityCode", null);
    }

    public String getSessionId(TicketApplication app) {
        return prefs(app).getString("sessionId", null);
    }

    public boolean isCurrentUser(TicketApplication app) {
        // False until saveCheckState has stored a value.
        return prefs(app).getBoolean("checked", false);
    }

    /**
     * A new empty map on each call, so callers can change it without touching later results.
     */
    public HashMap<String, String[]> getDebugMap() {
        return new HashMap<String, String[]>();
    }
}
