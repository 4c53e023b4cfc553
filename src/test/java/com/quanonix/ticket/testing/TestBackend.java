package com.quanonix.ticket.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanonix.ticket.app.base.AppConfig;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginResultListener;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The stand-in backend for tests: started in-process on a free loopback port, with the app
 * pointed at it. Test classes get it from {@link BackendTestBase}.
 */
public final class TestBackend {
    private TestBackend() {
    }

    /**
     * A freshly seeded backend; the apps started from now on send their calls to it, and the next
     * LoginManager belongs to them (a test class before may have left one holding its application).
     */
    public static StubServer start() {
        // Port 0 lets the system pick a free port, so a port still held by an earlier server does
        // not clash.
        StubServer server = StubServer.start(0);
        // This must be set before any activity starts, since the app takes the backend address
        // from this property.
        System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl());
        // LoginManager keeps one instance, which would otherwise still hold the previous test
        // class's application and session.
        forgetLoginManager();
        return server;
    }

    private static void forgetLoginManager() {
        try {
            // This depends on the private static field being named "instance". If the field is
            // renamed, this fails with an AssertionError.
            Field instance = LoginManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the target object is null.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logged out, with a LoginManager of this test's application (it keeps the first one's). */
    public static void loggedOut() {
        forgetLoginManager();
        LoginManager.getInstance().clearLoginInfo();
    }

    /** Logged in afresh through LoginManager, as the login page does; a refusal fails the test. */
    public static void logIn(String account, String password, String type) {
        // Starting logged out keeps a session left by an earlier test from counting as this login.
        loggedOut();
        final boolean[] done = {false};
        LoginManager.getInstance().login(account, password, type, null, "0086", new LoginResultListener() {
            @Override
            public void onLoginSuccess() {
                done[0] = true;
            }

            @Override
            public void onLoginFailed(int errorCode, int bizCode, String bizMessage) {
                throw new AssertionError(bizMessage);
            }
        });
        waitFor(() -> done[0]);
    }

    /** Logged in by phone with the seeded password. */
    public static void logIn(String mobile) {
        logIn(mobile, "123456", LoginManager.LOGIN_TYPE_MOBILE);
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
        // The deadline is 10000 ms of wall-clock time. The condition is checked before the
        // deadline, so it always gets at least one look.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets callbacks posted to the main looper run before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            try {
                // This short pause gives background threads time to post results before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
