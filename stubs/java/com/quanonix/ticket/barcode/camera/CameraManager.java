package com.quanonix.ticket.barcode.camera;

import android.graphics.Point;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the device's camera as the barcode capture drives it. What the camera sees is the
 * grey image named by the system property {@code camera.frame} (a binary PGM file, "P5"); each
 * frame request is answered with it after one frame interval, on the requester's thread, as long
 * as the preview runs. Without the setting the camera sees nothing and hands no frame.
 */
public final class CameraManager {
    public static final String SETTING = "camera.frame";
    private static final long FRAME_INTERVAL_MS = 100;
    private static final CameraManager INSTANCE = new CameraManager();
    private volatile boolean open;
    private volatile boolean previewing;

    private CameraManager() {
    }

    public static CameraManager get() {
        return INSTANCE;
    }

    public void openDriver(SurfaceHolder holder, Point screenResolution) {
        open = true;
    }

    public void startPreview() {
        previewing = open;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void closeDriver() {
        open = false;
        previewing = false;
    }

    /** Sends the next frame to the handler as a message: arg1 width, arg2 height, obj the grey bytes. */
    public void requestPreviewFrame(final Handler handler, final int message) {
        final String path = System.getProperty(SETTING);
        if (!previewing || path == null || path.trim().isEmpty()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                    if (previewing) {
                        readFrame(handler, message, path);
                    }
                } catch (InterruptedException | IOException e) {
                    // No frame this time.
                }
            }
        });
    }

    private static void readFrame(Handler handler, int message, String path) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            if (!"P5".equals(token(in))) {
                throw new IOException("not a binary PGM");
            }
            int width = Integer.parseInt(token(in));
            int height = Integer.parseInt(token(in));
            token(in);
            byte[] grey = new byte[width * height];
            in.readFully(grey);
            handler.obtainMessage(message, width, height, grey).sendToTarget();
        }
    }

    /** The next whitespace-separated header field; it eats the one whitespace byte after it. */
    private static String token(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (Character.isWhitespace(c)) {
                if (sb.length() > 0) {
                    break;
                }
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
