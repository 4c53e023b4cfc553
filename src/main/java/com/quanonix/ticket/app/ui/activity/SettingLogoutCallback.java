/*
 * Receives the result of a logout started from the settings screen and updates the UI for either
 * outcome, hiding the shared loading dialog first in both cases.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.login.listener.LogoutStateListener;

//自己实现logoutCallback
class SettingLogoutCallback implements LogoutStateListener {
	final SettingActivity activity;
	SettingLogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}
	public void onLogoutSuccess() {
		DialogManager.getInstance().dismissLoading();
		Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
		// Stores true under needRefreshMainCinemaList in the app's preference store for later
		// reads.
		PreferenceHelper.getInstance(activity).putBoolean("needRefreshMainCinemaList", true);
		// Clears the re-input password state held by the member-card rules singleton so it does
		// not carry past logout.
		MemberCardRules.getInstance().clearReinputPsw();
		// Only success closes the settings screen; on failure it stays open.
		activity.finish();
	}
	public void onLogoutFailed() {
		DialogManager.getInstance().dismissLoading();
		Toast.makeText(activity, activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
	}
}
