package com.quanonix.ticket.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonix.ticket.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * A test class against the stand-in backend: the backend starts before the class (before
 * Robolectric starts the app) and stops after it. With the helpers that work the screens.
 */
public abstract class BackendTestBase {
    /**
     * One backend per test class, started before its first test and stopped after its last.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startBackend() {
        // This runs before Robolectric starts any activity of the class, so the app takes this
        // backend's address from the start.
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // This runs the work the click posted to the main looper before the test checks its
        // effects; background work is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the switch dialog on screen, or null. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // This gives null when no dialog was shown or the latest one has no psd_tips view.
        TextView tips = d == null ? null : (TextView) d.findViewById(R.id.psd_tips);
        return tips == null ? null : tips.getText().toString();
    }
}
