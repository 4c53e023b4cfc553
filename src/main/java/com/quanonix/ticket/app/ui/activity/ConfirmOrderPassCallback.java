/*
 * Passes the password typed into the pay password dialog to the presenter for saving; the remember
 * choice and cancellation reach this class but trigger nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;

class ConfirmOrderPassCallback implements PasswordInputCallback {
	final ConfirmOrderActivity activity;
	
	ConfirmOrderPassCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void intputPass(String pass) {
		activity.presenter.savePassword(pass);
	}

	@Override
	public void rememberPass(boolean remember) {
	}

	@Override
	public void cancel() {
	}

}
