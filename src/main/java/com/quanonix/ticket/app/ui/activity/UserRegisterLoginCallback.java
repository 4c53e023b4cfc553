/*
 * Handles the login that follows a successful registration: on either outcome it hides the loading
 * dialog, shows a toast and closes the registration screen.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.login.LoginResultListener;

//自己实现loginCallback
class UserRegisterLoginCallback implements LoginResultListener {
	final UserRegisterActivity activity;
	UserRegisterLoginCallback(UserRegisterActivity activity) {
		this.activity = activity;
	}
	public void onLoginSuccess() {
		DialogManager.getInstance().dismissLoading();
		Toast.makeText(activity, activity.getString(R.string.logined), Toast.LENGTH_SHORT).show();
		// The result must be set before finish so the calling screen receives RESULT_OK.
		activity.setResult(activity.RESULT_OK);
		activity.finish();
	}
	public void onLoginFailed(int requestCode, int resultCode, String errorMsg) {
		DialogManager.getInstance().dismissLoading();
		// Failure closes the screen too, with no result set here, after showing the please_login
		// message.
		Toast.makeText(activity, activity.getString(R.string.please_login), Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
