/*
 * Result callback for a verification-code request from BindingPhoneActivity. Only failure has an
 * effect: a toast with the fixed send_code_fail text instead of the server message.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class VerifyCodeCallback implements ResultCallback<VerifyCodeMo> {
	final BindingPhoneActivity activity;

	VerifyCodeCallback(final BindingPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onHitCache(boolean isHit, VerifyCodeMo data) {
	}

	@Override
	public void onSuccess(VerifyCodeMo data) {
	}

	@Override
	public void onFail(int errorCode, int nErrorCodeType, String strErrorMsg) {
		AppUtil.getInstance().showToast(this.activity, this.activity.getString(R.string.send_code_fail));
	}
}
