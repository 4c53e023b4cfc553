package com.quanonix.ticket.common.util;

import android.util.LruCache;

/**
 * Sets up the image pipeline at app start: a memory cache of the images it works out from
 * bitmaps, by key.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();
    LruCache<String, Object> cache;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (cache == null) {
            cache = new LruCache<>(64);
        }
    }
}
