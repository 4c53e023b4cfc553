/*
 * Shows a countdown inside a TextView by formatting the remaining minutes and seconds into a hint
 * string loaded from a resource. startCountdown discards any running timer and builds a
 * TimerTextViewCountdown. That timer writes each tick back into remainTime and the text, and calls
 * the timeout listener at the end. Both formatters pass timerHint to String.format, so
 * setTimerHint has to be called before the first tick. The timer is cancelled when the view leaves
 * its window.
 */
package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义的定时TextView
 */
public class TimerTextView extends TextView {

    /**
     * 计时器
     */
    private CountDownTimer countDownTimer;
    /**
     * 剩余毫秒数
     */
    Long remainTime;
    /**
     * 剩余时间的格式化文案(含分、秒两个占位符)
     */
    private String timerHint;

    /**
     * Only read in startTimer, where a freshly built timer resets it to false before it is
     * checked.
     */
    private boolean paused;    //标记是否需要pause

    OnTimerFinishListener timeoutListener;

    /**
     * Passed to the highlight spans. The countdown checks it against -1 to choose between
     * highlighted and plain formatting.
     */
    int timeColor = Color.WHITE;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 开始倒数
     *
     * @param timeInMillis 距离倒计时结束时间的毫秒数
     */
    public void startCountdown(long timeInMillis) {
        //开始计时
        remainTime = timeInMillis;
        // Cancelling first nulls the old timer, so startTimer builds a new one with the new
        // remainTime instead of restarting the old length.
        cancelTimer();
        startTimer();
    }

    /**
     * An existing timer is reused, and it keeps the length it was built with. startCountdown
     * calls cancelTimer first, so each start builds a timer from the current remainTime.
     */
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new TimerTextViewCountdown(this, remainTime, 1000);
            paused = false;
        }

        if (!paused) {
            countDownTimer.start();
        }
    }

    public long getRemainTime() {
        return remainTime;
    }


    /**
     * 取消定时器
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 提示文案
     */
    public void setTimerHint(int stringResId) {
        this.timerHint = getResources().getString(stringResId);
    }

    //按提示文案格式化剩余的分、秒
    final String formatTime(long millisUntilFinished) {
        // For example, 125000 ms gives 125 seconds, which is 2 minutes and 5 seconds. min % 60
        // drops hours, so 3725000 ms also gives 2 and 5.
        long seconds = millisUntilFinished / 1000;
        long min = seconds / 60;
        seconds = seconds % 60;
        min = min % 60;
        //返回分秒字符串
        return String.format(timerHint, min, seconds);
    }

    /**
     * 设置时间的颜色
     */
    public void setTimeColor(int color) {
        timeColor = color;
    }

    final SpannableStringBuilder formatHighlightedTime(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        long min = seconds / 60;
        seconds = seconds % 60;
        min = min % 60;
        // Pads to two digits, so 5 seconds becomes "05" before being placed in the hint.
        String secondsChar = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        String minChar = min < 10 ? "0" + min : String.valueOf(min);
        String timeString = String.format(timerHint, minChar, secondsChar);
        SpannableStringBuilder spanString = new SpannableStringBuilder(timeString);
        String minString = minChar;
        // Minutes are searched from the start and seconds from the end. When both strings are
        // equal, such as "05" and "05", each span still lands on its own occurrence.
        int minIndex = timeString.indexOf(minString);
        String secondsString = secondsChar;
        int secondsIndex = timeString.lastIndexOf(secondsString);
        ForegroundColorSpan minSpan = new ForegroundColorSpan(timeColor);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the digits take the same color.
        spanString.setSpan(minSpan, minIndex, minIndex + minString.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan secondsSpan = new ForegroundColorSpan(timeColor);
        spanString.setSpan(secondsSpan, secondsIndex, secondsIndex + secondsString.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from updating a view that is no longer attached.
        cancelTimer();
    }

    public void setOnTimeoutListener(OnTimerFinishListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener != null) {
            this.timeoutListener = listener;
        }
    }

    /**
     * 超时后的监听
     */
    public interface OnTimerFinishListener {
        void onTimeout();
    }
}
