/*
 * Drives the comment list screen through one request: a loading dialog is shown before it runs,
 * and every outcome, cached or fresh, stops the load-more indicator, then renders comments or
 * reports the no-comments error, and closes the dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentListVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

/**
 * 评论列表回调
 */
class FilmCommentListRequestCallback implements ResultCallback<FilmCommentListMo> {
	final FilmCommentListActivity activity;
	
	FilmCommentListRequestCallback(FilmCommentListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPreExecute() {
		DialogManager.getInstance().showLoading(activity, activity.getResources().getString(R.string.loading_comment_list), false);
	}
	
	@Override
	public void onHitCache(boolean success, FilmCommentListMo mo) {
		activity.stopLoadMore();
		if (success) {
			// Each result is wrapped in a FilmCommentListVo before display, in both the cache and
			// network paths.
			FilmCommentListVo vo = new FilmCommentListVo(mo);
			activity.showComments(vo);
		}else{
			// An unsuccessful cache hit is reported with the activity's no-comments message as the
			// exception text.
			activity.showErrorIfEmpty(new Exception(activity.noCommentsMessage), false);
		}
		
		// Loading is dismissed after rendering in both cache branches.
		DialogManager.getInstance().dismissLoading();
	}

	@Override
	public void onSuccess(FilmCommentListMo mo) {
		activity.stopLoadMore();
		FilmCommentListVo vo = new FilmCommentListVo(mo);
		activity.showComments(vo);
		
		DialogManager.getInstance().dismissLoading();
	}

	@Override
	public void onFail(int errorCode, int sourceType, String msg) {
		DialogManager.getInstance().dismissLoading();
		activity.stopLoadMore();
		// A server message is toasted only when non-empty; the no-comments error is reported
		// either way.
		if (!AppUtil.getInstance().isEmpty(msg)) {
			AppUtil.getInstance().showToast(activity, msg);
		}
		
		activity.showErrorIfEmpty(new Exception(activity.noCommentsMessage), false);
	}

	
}
