/*
 * Countdown for the verification-code button: each tick shows the remaining whole seconds on it,
 * and the end restores its label and allows another code request.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.CountDownTimer;

import com.quanonix.ticket.R;

class UserRegisterCountDownTimer extends CountDownTimer {
	final UserRegisterActivity activity;
	UserRegisterCountDownTimer(UserRegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	public void onTick(long millisUntilNext) {
		// Integer division truncates, e.g. 59500 ms remaining shows "59".
		activity.btnObtainVerficationCode.setText(millisUntilNext / 1000 + "");
	}
	public void onFinish() {
		activity.btnObtainVerficationCode.setText(activity.getString(R.string.get_code));
		// Setting the flag back to true lets the activity send another code.
		activity.canSendVerifyCode = true;
	}
}
