/*
 * Wraps android.util.Log so that each level call is dropped unless logging is enabled, and is
 * skipped when the tag or message is null. The enabled flag starts false and is changed only by
 * refreshEnabled, which sets it from whether the application is debuggable. Until that runs,
 * nothing is logged. printStackTrace ignores the flag and always prints.
 */
package com.quanonix.ticket.common.log;

import android.util.Log;

import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppVersionProvider;

/**
 * Logger wrapper；日志
 */
public class AppLogger {
    private static boolean enabled = false;

    /**
     * Re-reads the debuggable state each call, so logging can be switched on after startup by
     * calling this again.
     */
    public synchronized static void refreshEnabled() {
        enabled = AppVersionProvider.isDebuggable(TicketBaseApplication.getInstance());
    }

    public static void printStackTrace(Throwable ex) {
        ex.printStackTrace();
    }

    public static void info(String tag, String message) {
        if (!enabled) {
            return;
        }

        if (tag != null && message != null) {
            Log.i(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (!enabled) {
            return;
        }

        if (tag != null && message != null) {
            Log.e(tag, message);
        }
    }

    /**
     * A null throwable becomes an empty message. A throwable whose message is null is then skipped
     * by the null check in error.
     */
    public static void error(String tag, Throwable ex) {
        error(tag, ex == null ? "" : ex.getMessage());
    }

    /**
     * Only the tag and message are checked here, so the throwable itself may be null.
     */
    public static void error(String tag, String message, Throwable ex) {
        if (!enabled) {
            return;
        }

        if (tag != null && message != null) {
            Log.e(tag, message, ex);
        }
    }

    public static void debug(String tag, String message) {
        if (!enabled) {
            return;
        }

        if (tag != null && message != null) {
            Log.d(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (!enabled) {
            return;
        }

        if (tag != null && message != null) {
            Log.v(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (!enabled) {
            return;
        }

        if (tag != null && message != null) {
            Log.w(tag, message);
        }
    }

    /**
     * Same mapping as the throwable form of error: a null throwable logs an empty warning, and a
     * null message logs nothing.
     */
    public static void warn(String tag, Throwable ex) {
        warn(tag, ex == null ? "" : ex.getMessage());
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
