/*
 * Handles a two-button dialog on the order confirmation screen: the left button returns to the
 * seat screen carrying the given bundle, and the right button does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class SeatNavigationDialogListener implements SwitchCallback {
	final ConfirmOrderActivity activity;
	final Bundle bundle;
	
	SeatNavigationDialogListener(ConfirmOrderActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}
	
	@Override
	public void onLeftClick() {
		Intent intent = new Intent();
        intent.setClass(activity, SeatActivity.class);
        // A null bundle launches the seat screen with no extras.
        if (bundle != null) {
			intent.putExtras(bundle);
		}
        
		// If a seat screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
		// above it, this screen included, instead of stacking a new copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
	}

	@Override
	public void onRightClick() {
	}

}
