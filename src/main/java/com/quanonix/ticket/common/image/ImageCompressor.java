/*
 * Loads an image file at reduced resolution and re-encodes it as JPEG until it is roughly 100 KB
 * or less. Both public entry points first downsample through decodeSampled. getImageBytes returns
 * the JPEG bytes, while getBitmap decodes those bytes back into a bitmap, so its result carries
 * the JPEG quality loss. One shared instance is created by the holder class on the first
 * getInstance call.
 */
package com.quanonix.ticket.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 压缩bitmap.
 */
public class ImageCompressor {

    private ImageCompressor(){

    }

    private static class Holder{
        private static ImageCompressor instance = new ImageCompressor();
    }

    public static ImageCompressor getInstance(){
        return Holder.instance;
    }

    public byte[] getImageBytes(String imagePath, float maxHeight, float maxWidth) {
        Bitmap bitmap = decodeSampled(imagePath, maxHeight, maxWidth);
        return compressToBytes(bitmap);
    }

    public Bitmap getBitmap(String imagePath, float maxHeight, float maxWidth) {
        Bitmap bitmap = decodeSampled(imagePath, maxHeight, maxWidth);
        bitmap = decodeFromBytes(bitmap);
        return bitmap;
    }

    /**
     * Picks one integer sample factor from the longer side against its limit. For example, a
     * 4000x3000 image with maxWidth 1000 is wider than tall, giving inSampleSize 4 and a decoded
     * width of about 1000. An image within its limits keeps factor 1.
     */
    private Bitmap decodeSampled(String imagePath, float maxHeight, float maxWidth) {
        int inSampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(imagePath, options);

        // Must be cleared before the second decode, or that call would also return no bitmap.
        options.inJustDecodeBounds = false;

        int width = options.outWidth;
        int hight = options.outHeight;

        if (width > hight && width > maxWidth) {
            inSampleSize = (int) (options.outWidth / maxWidth);
        } else if (width <= hight && hight > maxHeight) {
            inSampleSize = (int) (options.outHeight / maxHeight);
        }
        // Guards against a non-positive factor so the decoder always gets at least 1.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Returns null for a null bitmap; otherwise returns the JPEG bytes from the last pass.
     */
    private byte[] compressToBytes(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The first loop pass re-encodes at 100 again, then at 90, 80 and so on. The test uses
            // whole kilobytes, so any output under 101 * 1024 bytes ends the loop.
            int option = 100;
            // 逐步降低质量直到不超过100KB
            while (baos.toByteArray().length / 1024 > 100) {

                // Clears the previous attempt so each pass measures only the new encoding.
                baos.reset();

                bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
                option -= 10;
            }
            byte[] result = baos.toByteArray();
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;

        } else {
            return null;
        }
    }

    /**
     * Round-trips the bitmap through compressToBytes and decodes the result, so the returned
     * bitmap reflects the size-limited JPEG. A null input gives null.
     */
    private Bitmap decodeFromBytes(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(compressToBytes(bitmap));
            Bitmap result = BitmapFactory.decodeStream(bais, null, null);
            return result;
        } else {
            return null;
        }
    }

}
