/*
 * Passes each result from the capture handler's listener interface to the owning activity's
 * onBarcodeResult, holding that activity strongly.
 */
package com.quanonix.ticket.common.barcode;

import com.google.zxing.Result;
import com.quanonix.ticket.barcode.BarcodeResultListener;

class BarcodeResultForwarder implements BarcodeResultListener {

    final BarcodeBaseActivity activity;

    BarcodeResultForwarder(BarcodeBaseActivity activity) {
        this.activity = activity;
	}

    @Override
    public void onResult(Result rawResult) {
        this.activity.onBarcodeResult(rawResult);
	}
}
