/*
 * Switch-dialog callback attached to the registration-failure dialog; it keeps the request
 * callback that created it, and both button handlers have empty bodies.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

// register failed callback
class UserRegisterDialogCallback implements SwitchCallback {
	final UserRegisterRequestCallback owner;
	UserRegisterDialogCallback(UserRegisterRequestCallback owner) {
		this.owner = owner;
	}
	public void onLeftClick() {

	}
	public void onRightClick() {
		
	}
}
