/*
 * CountDownTimer that drives a TimerTextView. Each tick stores the remaining time in the owner and
 * redraws its text; on finish it sets the remaining time to zero.
 */
package com.quanonix.ticket.common.widget;

import android.os.CountDownTimer;

class TimerTextViewCountdown extends CountDownTimer
{
    final TimerTextView owner;

    TimerTextViewCountdown(TimerTextView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onTick(long millisUntilFinished) {
        this.owner.remainTime = millisUntilFinished;
        // Color.WHITE is 0xFFFFFFFF, which equals -1, so the default color selects the plain
        // formatTime output.
        if(this.owner.timeColor != -1)
            this.owner.setText(this.owner.formatHighlightedTime(this.owner.remainTime.longValue()));
        else
            this.owner.setText(this.owner.formatTime(this.owner.remainTime.longValue()));
    }

    public void onFinish() {
        this.owner.remainTime = Long.valueOf(0L);
        // The zero text is written only when a timeout listener exists; otherwise the last tick's
        // text stays shown.
        if(this.owner.timeoutListener != null) {
            if(this.owner.timeColor != -1)
                this.owner.setText(this.owner.formatHighlightedTime(0L));
            else
                this.owner.setText(this.owner.formatTime(0L));
            this.owner.timeoutListener.onTimeout();
        }
    }
}
