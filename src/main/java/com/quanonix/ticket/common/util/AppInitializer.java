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

    /**
     * Receives the background worked out from a bitmap (a GradientDrawable).
     */
    public interface ImageLoader {
        void onLoaded(Object drawable);

        void onLoadFailed();
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (cache == null) {
            // Also created on first use, so createGradient works even if init was never called.
            // Holds 64 entries.
            cache = new LruCache<>(64);
        }
    }

    /**
     * Hands the callback a gradient from the bitmap's mean colour down to a darker shade of it;
     * the colours are kept under key.
     */
    public void createGradient(String key, Bitmap bitmap, ImageLoader callback) {
        init();
        // A cached key is served without reading the bitmap, so it succeeds even when the bitmap
        // is null or recycled.
        int[] colors = (int[]) cache.get(key);
        if (colors == null && bitmap != null && !bitmap.isRecycled()) {
            long r = 0, g = 0, b = 0, n = 0;
            // Samples about a 16 x 16 grid whatever the size. A 1080 x 720 bitmap steps every 67
            // and 45 pixels, which is 17 x 16 = 272 reads.
            int stepX = Math.max(1, bitmap.getWidth() / 16), stepY = Math.max(1, bitmap.getHeight() / 16);
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                    int c = bitmap.getPixel(x, y);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
            }
            // n stays 0 only for a bitmap with no pixels. Then colors stays null and the callback
            // is told it failed.
            if (n > 0) {
                int mean = Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
                // The dark end is the mean with each channel divided by 3, e.g. a mean of (150,
                // 90, 60) gives (50, 30, 20).
                int dark = Color.rgb((int) (r / n / 3), (int) (g / n / 3), (int) (b / n / 3));
                colors = new int[]{mean, dark};
                cache.put(key, colors);
            }
        }
        if (callback == null) {
            return;
        }
        if (colors == null) {
            callback.onLoadFailed();
        } else {
            callback.onLoaded(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        }
    }
}
