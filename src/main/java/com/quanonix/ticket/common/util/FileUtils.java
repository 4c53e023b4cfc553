/*
 * Every path is built from getPhotoDir, which prefers the external cache, falls back to the
 * internal one, and creates the photo subdirectory on each call. The helpers read the EXIF
 * rotation, rotate, save as JPEG, decode with power-of-two sampling followed by an exact scale,
 * and encode PNG bytes. clearPhotoFiles deletes whatever the directory holds.
 */
package com.quanonix.ticket.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The avatar's photo files: the camera writes user_photo_raw.jpg, which is turned upright and
 * cropped into user_photo_temp.jpg, which is scaled and uploaded. All of them live in one
 * directory, emptied after the upload.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private static final String PHOTO_RAW = "user_photo_raw.jpg";
    private static final String PHOTO_CROPPED = "user_photo_temp.jpg";
    private static final String PHOTO_EDITED = "user_photo_edit.jpg";

    /**
     * Ends with a separator, so a file name can be appended.
     */
    public static String getPhotoDir() {
        Context context = TicketBaseApplication.getInstance();
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache is used.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "photo");
        // The result of mkdirs is ignored; it is false when the directory already exists, which is
        // the usual case.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static File getPhotoFile() {
        return new File(getPhotoDir() + PHOTO_RAW);
    }

    public static File getCropOutputFile() {
        return new File(getPhotoDir() + PHOTO_CROPPED);
    }

    public static File getTempOutputFile() {
        return new File(getPhotoDir() + PHOTO_EDITED);
    }

    /**
     * The turn the camera recorded in the picture's EXIF data, in degrees (0 when none).
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees. Flipped or transposed orientations
            // and a missing tag give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file or EXIF block that can't be read counts as no rotation.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // For 0 degrees or a null bitmap the same instance comes back, so callers can't assume
        // they get a new bitmap.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels. For 90 or 270 degrees the result's width and
        // height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap over the photo file, which is then cropped.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getPhotoFile());
            // The bitmap is written as JPEG at quality 90, overwriting any earlier raw photo.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An open failure is only logged, and the method returns normally.
            AppLogger.error(TAG, e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Decodes the picture scaled to fit width x height, or returns null when it can't be read.
     */
    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds that are not positive mean the file is missing or can't be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the halved size still covers the target in both dimensions. For
        // 4000x3000 into 800x600: 2000x1500 fits so 2, 1000x750 fits so 4, 500x375 fails, and the
        // decode is about 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        // If sampling already brought the image within bounds, no second scaling is done.
        if (decoded == null || (decoded.getWidth() <= width && decoded.getHeight() <= height)) {
            return decoded;
        }
        // The tighter ratio keeps the aspect: 1000x750 into 800x600 gives min(0.8, 0.8) = 0.8, so
        // 800x600.
        float scale = Math.min((float) width / decoded.getWidth(), (float) height / decoded.getHeight());
        // Math.max keeps each side at least one pixel for extreme aspect ratios.
        return Bitmap.createScaledBitmap(decoded, Math.max(1, (int) (decoded.getWidth() * scale)),
                Math.max(1, (int) (decoded.getHeight() * scale)), true);
    }

    /**
     * PNG bytes of the bitmap; empty for none.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            // A missing bitmap gives an empty array, never null.
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static void clearPhotoFiles() {
        // listFiles returns null on an I/O error. Subdirectories are not emptied, and delete fails
        // on any that aren't empty.
        File[] files = new File(getPhotoDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
