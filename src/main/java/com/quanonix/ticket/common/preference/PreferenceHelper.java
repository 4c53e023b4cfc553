package com.quanonix.ticket.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanonix.ticket.common.util.JsonUtils;

import java.lang.reflect.Type;

/**
 * The app's settings, in one preferences file. Every value is kept as text: a string as it is,
 * any other value as JSON, so each getter reads what any setter wrote.
 */
public class PreferenceHelper {
    private static final String PREFS = "ticket_preferences";
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Makes a new helper on each call; every helper uses the one preferences file.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    /**
     * The text stored under the key, or "" when there is none (callers split and test it as text).
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the next read sees the new value at once.
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key);
        // Empty means unset, so defValue is returned; any text but "true" (in any case) reads as
        // false.
        return value.isEmpty() ? defValue : Boolean.parseBoolean(value);
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public float getFloat(String key, float defValue) {
        String value = getString(key);
        try {
            // Both an unset key and text that isn't a number give defValue.
            return value.isEmpty() ? defValue : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void putFloat(String key, float value) {
        putString(key, String.valueOf(value));
    }

    public static String getString(Context context, String key) {
        return getInstance(context).getString(key);
    }

    public static void putString(Context context, String key, String value) {
        getInstance(context).putString(key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static String getPreference(Context context, String key) {
        return getString(context, key);
    }

    /**
     * The JSON value read as the given type; null when there is none.
     */
    public static <T> T get(Context context, String key, Type type) {
        return JsonUtils.fromJsonType(getString(context, key), type);
    }

    public static Object getObject(Context context, String key, Type type) {
        return get(context, key, type);
    }

    public static <T> T getPreference(Context context, String key, Type type) {
        return get(context, key, type);
    }

    public static void put(Context context, String key, Object value) {
        // A string is stored as it is, so getString returns it unchanged. A null removes the key,
        // as SharedPreferences does for a null string, so the getters see it as unset.
        putString(context, key, value == null || value instanceof String ? (String) value : JsonUtils.toJson(value));
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    /**
     * Whether the key was marked true, such as an image saved for later.
     */
    public static boolean isCached(Context context, String key) {
        // True only when the stored text is "true"; an unset key gives false.
        return getInstance(context).getBoolean(key, false);
    }
}
