package com.quanonix.ticket.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.LruCache;

/**
 * One app-wide memory cache of objects by key (placeholder drawables, gallery card views). It
 * keeps the 64 entries used last, so held views don't pile up.
 */
public class DrawableCache {
    private static final DrawableCache INSTANCE = new DrawableCache();
    /**
     * Counts entries, not bytes: sizeOf is not overridden, so 64 large bitmaps can be held at
     * once.
     */
    private final LruCache<String, Object> cache = new LruCache<String, Object>(64);

    private DrawableCache() {
    }

    /**
     * Every accessor returns the same cache; the context or activity passed in is not used.
     */
    public static DrawableCache getInstance(Context context) {
        return INSTANCE;
    }

    public static DrawableCache from(Activity activity) {
        return INSTANCE;
    }

    public static DrawableCache getCache(Activity activity) {
        return INSTANCE;
    }

    public static DrawableCache of(Activity activity) {
        return INSTANCE;
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }
}
