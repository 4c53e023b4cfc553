/*
 * Tests the countdown timer that CountDownManager keeps in its static activeTimer. ensureStarted
 * keeps a timer that is already running. Robolectric's paused main looper advances virtual time so
 * the ticks and the single finish can be checked, and formatDuration renders milliseconds as
 * minutes and seconds.
 */
package com.quanonix.ticket.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seat-lock countdown that the order screens show: it ticks into the bound view and ends once. */
@RunWith(RobolectricTestRunner.class)
public class CountDownManagerTest {

    /**
     * activeTimer is static, so a timer left running by an earlier test would be kept by
     * ensureStarted and spoil the checks.
     */
    @Before
    public void noTimerLeftByAnEarlierTest() {
        if (CountDownManager.activeTimer != null) {
            CountDownManager.activeTimer.stopTimer();
        }
    }

    @Test
    public void countsDownIntoTheViewAndFinishesOnce() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        final int[] finished = {0};
        CountDownManager.ensureStarted(65000);
        CountDownManager first = CountDownManager.activeTimer;
        // The 5000 ms request is ignored while the 65000 ms timer runs.
        CountDownManager.ensureStarted(5000);
        assertEquals("a running timer is kept", first, CountDownManager.activeTimer);

        first.bind(view, new ActionListener() {
            @Override
            public void onFinished() {
                finished[0]++;
            }
        });
        // 65 s minus 10 s leaves 55 s, shown as "0分55秒".
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals("0分55秒", view.getText().toString());
        // Another 60 s passes the end, so onFinished must have run exactly once and activeTimer
        // must be cleared.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);
        assertEquals(null, CountDownManager.activeTimer);
    }

    @Test
    public void formatsMinutesAndSecondsWithoutHours() {
        // 3725000 ms is 1 h 2 min 5 s; with the hour dropped, the text is "2分5秒".
        assertEquals("2分5秒", CountDownManager.formatDuration(3725000));
    }
}
