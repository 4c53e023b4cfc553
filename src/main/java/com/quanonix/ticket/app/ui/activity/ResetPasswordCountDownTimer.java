/*
 * Runs the resend countdown on the code button of the password reset screen. It shows the seconds
 * left and, when done, restores the label and sets canRequestCode back to true.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.CountDownTimer;

import com.quanonix.ticket.R;

class ResetPasswordCountDownTimer extends CountDownTimer {
    final ResetPasswordActivity activity;

    ResetPasswordCountDownTimer(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59,800 ms left shows "59". Appending "" turns the number
        // into a String, so the text overload of setText is used.
        activity.btnObtainVerficationCode.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        activity.btnObtainVerficationCode.setText(activity.getString(R.string.get_code));
        activity.canRequestCode = true;
    }
}
