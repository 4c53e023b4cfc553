/*
 * Callback contract that delivers either a decoded bitmap or an image file path.
 */
package com.quanonix.ticket.common.image;

import android.graphics.Bitmap;

public interface ImageCallback {

    void onBitmapReady(Bitmap bitmap);

    void onPathReady(String filePath);
}
