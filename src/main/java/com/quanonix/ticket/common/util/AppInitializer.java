package com.quanonix.ticket.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

    /**
     * Gives the callback a top-to-bottom gradient in the bitmap's average colour, darkening towards
     * the bottom; the result is kept under the key. A missing bitmap reports a failure.
     */
    public void processBitmap(String key, Bitmap bitmap, ImageLoader callback) {
        init();
        Object cached = cache.get(key);
        if (cached == null && bitmap != null) {
            int color = Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
            int dark = Color.rgb(Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2);
            cached = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, dark});
            cache.put(key, cached);
        }
        if (callback == null) {
            return;
        }
        if (cached == null) {
            callback.onLoadFailed();
        } else {
            // Each caller gets its own copy, since callers change the orientation.
            callback.onLoaded(((GradientDrawable) cached).getConstantState().newDrawable().mutate());
        }
    }

    /**
     * Receives the image worked out from a bitmap.
     */
    public interface ImageLoader {
        void onLoaded(Object result);

        void onLoadFailed();
    }
}
