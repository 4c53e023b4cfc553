package com.quanonix.ticket.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanonix.ticket.app.base.AppConfig;
import com.quanonix.ticket.common.login.LoginManager;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The stand-in backend for tests: started in-process on a free loopback port, with the app
 * pointed at it. Start it in a {@code @BeforeClass} method, before Robolectric starts the app, and
 * stop it in {@code @AfterClass}.
 */
public final class TestBackend {
    private TestBackend() {
    }

    /**
     * A freshly seeded backend; the apps started from now on send their calls to it, and the next
     * LoginManager belongs to them (a test class before may have left one holding its application).
     */
    public static StubServer start() {
        StubServer server = StubServer.start(0);
        System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl());
        try {
            forgetLoginManager();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    private static void forgetLoginManager() throws ReflectiveOperationException {
        Field instance = LoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Logged out, with a LoginManager of this test's application (it keeps the first one's). */
    public static void loggedOut() throws Exception {
        forgetLoginManager();
        LoginManager.getInstance().logout2();
    }

    /** A condition that a test waits for. */
    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the main looper, letting background work (AsyncTasks, the backend) go on, until the
     * condition holds; fails after ten seconds.
     */
    public static void waitFor(Condition condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
