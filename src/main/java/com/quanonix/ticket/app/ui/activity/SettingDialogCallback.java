package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

// Dialog callback: the right button calls back into the settings screen
class SettingDialogCallback implements SwitchCallback {
	final SettingActivity activity;
	SettingDialogCallback(SettingActivity activity) {
		this.activity = activity;
	}
	/**
	 * Left button does nothing: the dialog only closes.
	 */
	public void onLeftClick() {

	}
	/**
	 * Only the right button reaches the settings screen.
	 */
	public void onRightClick() {
		activity.registerLoginListener();
	}
}
