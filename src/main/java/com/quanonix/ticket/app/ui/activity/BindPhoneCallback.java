/*
 * Drives the UI around a phone-binding request for BindingPhoneActivity. While the request runs, a
 * loading dialog is shown. On success the activity gets a toast and finishWithResult. On failure
 * it gets a dialog that shows the server's error message.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

class BindPhoneCallback implements ResultCallback<BaseMo> {
	final BindingPhoneActivity activity;

	BindPhoneCallback(BindingPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPreExecute() {
		// Both onSuccess and onFail dismiss this loading dialog again; onHitCache does not touch
		// it.
		DialogManager.getInstance().showLoading(this.activity, (String) null, false);
	}

	@Override
	public void onHitCache(boolean isHit, BaseMo data) {
	}

	@Override
	public void onSuccess(BaseMo data) {
		DialogManager.getInstance().dismissLoading();
		Toast.makeText(this.activity, this.activity.getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
		this.activity.finishWithResult();
	}

	@Override
	public void onFail(int errorCode, int nErrorCodeType, String strErrorMsg) {
		DialogManager.getInstance().dismissLoading();
		// The server message is the dialog body, ensure_back is one button label and the other
		// label is null.
		DialogManager.getInstance().createSwitchDialog(this.activity, strErrorMsg, this.activity
				.getString(R.string.ensure_back), (String) null, new BindErrorDialogListener(this)).show();
	}
}
