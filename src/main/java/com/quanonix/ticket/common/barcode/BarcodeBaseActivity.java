/*
 * Base screen for barcode scanning. On create it builds a result forwarder, collects the linear
 * and matrix formats, and asks the subclass for the screen resolution. When the preview surface
 * appears, a CaptureActivityHandler is built from these values. Pause quits the handler, resume
 * restarts the preview, and surface destruction quits and drops the handler. Decoded results come
 * back through the forwarder to the subclass's onBarcodeResult.
 */
package com.quanonix.ticket.common.barcode;

import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quanonix.ticket.barcode.BarcodeFormats;
import com.quanonix.ticket.barcode.BarcodeResultListener;
import com.quanonix.ticket.barcode.CaptureActivityHandler;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import java.util.Vector;

public abstract class BarcodeBaseActivity extends TicketBaseActivity implements SurfaceHolder.Callback {

    private BarcodeResultListener resultCallback;
    private Vector<BarcodeFormat> decodeFormats = new Vector<>();

    private CaptureActivityHandler handler;
    private boolean hasSurface = false;
    private SurfaceHolder surfaceHolder;

    private Point screenResolution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initResultCallback();
        initDecodeFormats();
        // The subclass is asked here, during onCreate. If it returns null, no handler is ever
        // created, and resume and restartDecoding do nothing.
        screenResolution = getScreenResolution();
    }

    private void initResultCallback() {
        resultCallback = new BarcodeResultForwarder(this);
    }

    private void initDecodeFormats() {
        decodeFormats.addAll(BarcodeFormats.LINEAR_FORMATS);
        decodeFormats.addAll(BarcodeFormats.MATRIX_FORMATS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler stays null until a surface exists, so a first resume does nothing. Later
        // resumes restart the preview on the kept holder.
        if (handler != null && screenResolution != null) {
            handler.restartPreview(surfaceHolder, hasSurface, screenResolution);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quit();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without a resolution, the surface is not recorded and hasSurface stays false.
        if (screenResolution != null) {
            hasSurface = true;
            surfaceHolder = holder;
            handler = new CaptureActivityHandler(resultCallback, decodeFormats,
                    null, holder, true, screenResolution);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        if (handler != null) {
            handler.quit();
            // Dropping the handler makes later pause, resume and restartDecoding calls skip their
            // work until a new surface arrives.
            handler = null;
        }
    }

    /**
     * Lets a subclass restart the preview on the current surface. It does nothing before a surface
     * exists or after the surface is destroyed.
     */
    public void restartDecoding() {
        if (handler != null && screenResolution != null) {
            handler.restartPreview(surfaceHolder, hasSurface, screenResolution);
        }
    }

    public abstract void onBarcodeResult(Result result);

    public abstract Point getScreenResolution();
}
