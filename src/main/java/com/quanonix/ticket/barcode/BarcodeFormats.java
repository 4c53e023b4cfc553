/*
 * Holds two constant lists of ZXing barcode formats, linear and matrix, for the scanner to look
 * for.
 */
package com.quanonix.ticket.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;

/**
 * The formats that the capture looks for: one-dimensional (linear) codes and two-dimensional
 * (matrix) codes.
 */
public final class BarcodeFormats {
    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException,
     * while set still changes the entry for every user of the constant.
     */
    public static final List<BarcodeFormat> LINEAR_FORMATS = Arrays.asList(BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    public static final List<BarcodeFormat> MATRIX_FORMATS = Arrays.asList(BarcodeFormat.QR_CODE,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);

    /**
     * Private, so the class is never instantiated.
     */
    private BarcodeFormats() {
    }
}
