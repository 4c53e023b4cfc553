/*
 * Drives the UI around the registration request: a loading dialog is shown before the call,
 * success chains straight into login, and failure shows the returned error message in a dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

//Request register callback
class UserRegisterRequestCallback implements ResultCallback<BaseMo> {
	final UserRegisterActivity activity;
	UserRegisterRequestCallback(UserRegisterActivity activity) {
		this.activity = activity;
	}
	public void onPreExecute() {
		// Shown here and dismissed in both onSuccess and onFail, so every completed request hides
		// it.
		DialogManager.getInstance().showLoading(activity, null, false);
	}
	/**
	 * Cached results are ignored; only onSuccess and onFail react.
	 */
	public void onHitCache(boolean isHitCache, BaseMo result) {
		
	}
	public void onSuccess(BaseMo result) {
		DialogManager.getInstance().dismissLoading();
		Toast.makeText(activity, activity.getString(R.string.register_success), Toast.LENGTH_SHORT).show();
		// regist and login
		activity.registerAndLogin();
	}
	public void onFail(int requestCode, int resultCode, String errorMsg) {
		DialogManager.getInstance().dismissLoading();
		// show dialog
		if (!activity.isFinishing()) {
			// The error text is the dialog's message and ensure_back labels a button; this
			// callback is passed in as the dialog's owner.
			DialogManager.getInstance().createSwitchDialog(activity, errorMsg, activity.getString(R.string.ensure_back), null, new UserRegisterDialogCallback(this)).show();
		}
	}
}
