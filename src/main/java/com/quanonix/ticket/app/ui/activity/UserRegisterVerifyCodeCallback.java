/*
 * Result callback for the verification-code request: success hands the response to the activity,
 * failure shows a toast, and no loading dialog is involved.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

//Request verify code callback
class UserRegisterVerifyCodeCallback implements ResultCallback<VerifyCodeMo> {
	final UserRegisterActivity activity;
	UserRegisterVerifyCodeCallback(UserRegisterActivity activity) {
		this.activity = activity;
	}
	/**
	 * Left empty, so no loading indicator appears while the code is requested.
	 */
	public void onPreExecute() {

	}
	public void onHitCache(boolean isHitCache, VerifyCodeMo result) {

	}
	public void onSuccess(VerifyCodeMo result) {
		// The response object goes to the activity unchanged.
		activity.onVerifyCodeSent(result);
	}
	public void onFail(int requestCode, int resultCode, String errorMsg) {
		AppUtil.getInstance().showToast(activity, activity.getString(R.string.send_code_fail));
	}
}
