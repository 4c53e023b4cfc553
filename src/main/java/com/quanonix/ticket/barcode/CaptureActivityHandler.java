package com.quanonix.ticket.barcode;

import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quanonix.ticket.barcode.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Drives a capture: it shows the camera preview on the surface, hands preview frames to a decode
 * thread and passes the first code found to the listener, then waits for restartPreview before
 * decoding again. A frame without a code asks the camera for the next one.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * FRAME tags frame requests to the decode thread; DECODED and FAILED come back from it to this
     * handler.
     */
    static final int FRAME = 1;
    static final int DECODED = 2;
    static final int FAILED = 3;

    private final BarcodeResultListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean previewing;

    public CaptureActivityHandler(BarcodeResultListener listener, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet, SurfaceHolder holder, boolean hasSurface,
                                  Point screenResolution) {
        // The main looper, so the listener runs on the main thread whichever thread builds this.
        super(Looper.getMainLooper());
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The capture starts at once when a surface is already there.
        restartPreview(holder, hasSurface, screenResolution);
    }

    /**
     * Opens the camera on the surface if needed and decodes the next frames; without a surface
     * nothing starts.
     */
    public void restartPreview(SurfaceHolder holder, boolean hasSurface, Point screenResolution) {
        // Guards against opening the camera again while it is previewing.
        if (!hasSurface || previewing) {
            return;
        }
        // The decode thread is made once and kept across restarts until quit.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("barcode-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The message carries the frame bytes in obj, its width in arg1 and its height
                    // in arg2.
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            };
        }
        CameraManager camera = CameraManager.get();
        camera.openDriver(holder, screenResolution);
        camera.startPreview();
        // Set before the first request so results are not dropped by handleMessage.
        previewing = true;
        camera.requestPreviewFrame(decodeHandler, FRAME);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Runs on the decode thread and uses the whole frame as the crop; data smaller than
            // the size raises IllegalArgumentException.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame.
        } finally {
            // decodeWithState keeps state between calls, so it is reset after every frame.
            reader.reset();
        }
        // Back to this handler on the main thread.
        obtainMessage(result != null ? DECODED : FAILED, result).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after quit or after a code was found are dropped.
        if (!previewing) {
            return;
        }
        if (msg.what == DECODED) {
            // Cleared before the listener runs, so no further frames are requested.
            previewing = false;
            CameraManager.get().stopPreview();
            listener.onResult((Result) msg.obj);
        } else if (msg.what == FAILED) {
            // One frame at a time: the next is asked for only after this one failed.
            CameraManager.get().requestPreviewFrame(decodeHandler, FRAME);
        }
    }

    /** Stops the preview, closes the camera and ends the decode thread; restartPreview starts again. */
    public void quit() {
        previewing = false;
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        if (decodeThread != null) {
            // Nulled so that restartPreview makes a new thread and handler.
            decodeThread.quit();
            decodeThread = null;
        }
        // Results already queued are discarded; any that arrive later are dropped by the
        // previewing check.
        removeMessages(DECODED);
        removeMessages(FAILED);
    }
}
