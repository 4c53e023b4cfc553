package com.quanonix.ticket.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.LruCache;

/**
 * Sets up the image pipeline at app start: a memory cache of the images it works out from
 * bitmaps, by key. createGradient turns a poster into a background gradient of its colours.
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
     * Hands the gradient for the bitmap (cached under key) to the callback: the bitmap's average
     * colour fading into a darker shade. A missing bitmap reports a failure.
     */
    public void createGradient(String key, Bitmap bitmap, ImageLoader callback) {
        init();
        int[] colors = key == null ? null : (int[]) cache.get(key);
        if (colors == null && bitmap != null && !bitmap.isRecycled()) {
            long r = 0, g = 0, b = 0, n = 0;
            int stepX = Math.max(1, bitmap.getWidth() / 16), stepY = Math.max(1, bitmap.getHeight() / 16);
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                    int c = bitmap.getPixel(x, y);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
            }
            int color = n == 0 ? Color.GRAY : Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
            int dark = Color.rgb(Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2);
            colors = new int[]{color, dark};
            if (key != null) {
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

    /**
     * Receives what createGradient works out.
     */
    public interface ImageLoader {
        void onLoaded(Object drawable);

        void onLoadFailed();
    }
}
