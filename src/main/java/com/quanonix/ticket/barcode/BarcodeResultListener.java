package com.quanonix.ticket.barcode;

import com.google.zxing.Result;

/**
 * Receives each code that the capture decodes, on the main thread.
 */
public interface BarcodeResultListener {
    /**
     * Called once per decoded code; decoding then waits for restartPreview.
     */
    void onResult(Result rawResult);
}
