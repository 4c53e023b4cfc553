/*
 * Both public methods pass a fixed format and pixel size to encode. encode asks ZXing's
 * MultiFormatWriter for a bit matrix and paints it black on white into an ARGB_8888 bitmap.
 */
package com.quanonix.ticket.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws an order's pick-up code as a barcode (Code 128) or a QR code. Returns null for a value
 * the format can't hold.
 */
public class CodeBitmapUtil {

    public static Bitmap createBarcodeBitmap(String value) {
        // The wide 600 x 180 area suits a one-row barcode; QR uses a 400 x 400 square.
        return encode(value, BarcodeFormat.CODE_128, 600, 180);
    }

    public static Bitmap createQrBitmap(String value) {
        return encode(value, BarcodeFormat.QR_CODE, 400, 400);
    }

    private static Bitmap encode(String value, BarcodeFormat format, int width, int height) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(value, format, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The matrix can differ from the requested size, so its own width and height drive the
        // bitmap.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row: (3, 2) in a 600-wide image is index 2*600+3 =
                // 1203.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
