/*
 * Checks that a second start of TimerTextView replaces the first countdown: a 60000 start followed
 * by 5000 must time out within 6 seconds.
 */
package com.quanonix.ticket.common.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanonix.ticket.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The countdown text view: a new start counts the new length. */
@RunWith(RobolectricTestRunner.class)
public class TimerTextViewTest {

    @Test
    public void aSecondStartCountsItsOwnLength() {
        TimerTextView view = new TimerTextView(RuntimeEnvironment.getApplication());
        view.setTimerHint(R.string.timer_hint);
        // A one-element array lets the lambda set a flag that the test reads afterwards.
        final boolean[] timedOut = {false};
        view.setOnTimeoutListener(() -> timedOut[0] = true);
        view.startCountdown(60000);
        view.startCountdown(5000);
        // Runs the main looper's messages that fall due within 6 seconds, which would not reach
        // the 60000 countdown.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertTrue(timedOut[0]);
    }
}
