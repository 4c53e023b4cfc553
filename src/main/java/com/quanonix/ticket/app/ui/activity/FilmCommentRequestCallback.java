/*
 * Tracks one comment submission: a loading dialog is shown before the request, and on completion
 * it is closed, then success notifies the activity and failure shows a toast.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

class FilmCommentRequestCallback implements ResultCallback<BaseMo> {

	final FilmCommentActivity activity;
	
	FilmCommentRequestCallback(FilmCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPreExecute() {
		DialogManager.getInstance().showLoading(activity, null, false);
	}
	
	@Override
	public void onHitCache(boolean success, BaseMo t) {
	}

	@Override
	public void onSuccess(BaseMo vo) {
		DialogManager.getInstance().dismissLoading();
		
		// Dismissal comes before this check so the dialog is closed even when the screen is
		// finishing.
		if (activity.isFinishing()) {
			return;
		}
		
		activity.onCommentSuccess();
	}

	@Override
	public void onFail(int errorCode, int sourceType, String msg) {
		DialogManager.getInstance().dismissLoading();
		
		if (!AppUtil.getInstance().isEmpty(msg)) {
			AppUtil.getInstance().showToast(activity, msg);
		}else{
			// An empty server message falls back to the activity's own failure text.
			AppUtil.getInstance().showToast(activity, activity.commentFailMsg);
		}
	}
}
