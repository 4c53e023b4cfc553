/*
 * Counts down on BindingPhoneActivity's get-code button, then restores its label and sets
 * canObtainCode so a new code can be requested.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.CountDownTimer;

import com.quanonix.ticket.R;

class CodeCountDownTimer extends CountDownTimer {
	final BindingPhoneActivity activity;

	CodeCountDownTimer(BindingPhoneActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	public void onTick(long millisUntilFinished) {
		// Shows whole seconds left, truncated: 59,400 ms remaining displays 59.
		this.activity.btnObtainVerficationCode.setText(millisUntilFinished / 1000L + "");
	}

	public void onFinish() {
		this.activity.btnObtainVerficationCode.setText(this.activity.getString(R.string.get_code));
		this.activity.canObtainCode = true;
	}
}
