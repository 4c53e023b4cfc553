/*
 * Holds the BindPhoneCallback that created it and takes the two button clicks of the bind-failure
 * dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class BindErrorDialogListener implements SwitchCallback {
	final BindPhoneCallback parent;

	BindErrorDialogListener(BindPhoneCallback callback) {
		super();
		this.parent = callback;
	}

	@Override
	public void onLeftClick() {
	}

	@Override
	public void onRightClick() {
	}
}
