/*
 * Shows a bottom-anchored popup where the user types a comment, and reacts to its two buttons.
 * showPopup must run first: it inflates the layout and assigns the view fields that onClick and
 * the text watcher read. The cancel button only dismisses the popup. The OK button rechecks the
 * trimmed text, dismisses, then hands the text to comment, which brackets an AsyncTaskEx with a
 * loading dialog. addComment posts through CommentService for a logged-in user and reports success
 * to the handler given at construction, or opens the login screen otherwise.
 */
package com.quanonix.ticket.helper.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.UserLoginActivity;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.service.CommentService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.CustomPopupWindow;

public class CommentPopup implements View.OnClickListener {
	View view;
	ImageView commentCancelIv;
	EditText commentEdt;
	ImageView commentOkIv;

	Handler mhandler;

	CustomPopupWindow popup;
	Activity context;
	
	public CommentPopup(Activity context,Handler handler){
		mhandler=handler;
		this.context=context;
	}

	public void showPopup() {

		// A new view and new listeners are built on every call, so the fields always point at the
		// latest popup.
		view = LayoutInflater.from(context).inflate(
				R.layout.comment_box, null);

		commentCancelIv = (ImageView) view.findViewById(R.id.comment_cannel);
		commentEdt = (EditText) view.findViewById(R.id.comment);
		commentCancelIv.setOnClickListener(this);
		commentOkIv = (ImageView) view.findViewById(R.id.comment_ok);
		commentOkIv.setOnClickListener(this);
		
		commentEdt.requestFocus();
		commentEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String commentStr = s.toString().trim();
				Log.d("mydebug", commentStr);
				
				
				// Text is trimmed first, so whitespace-only input such as three spaces becomes ""
				// and turns the OK button off; any visible character turns it back on.
				if (commentStr.equals("")||commentStr==null) {
					Log.d("mydebug", "1"+commentStr);
					commentOkIv.setClickable(false);}
				else{	
					Log.d("mydebug", "2"+commentStr);
					commentOkIv.setClickable(true);
				}
				
			}

		});

		popup = new CustomPopupWindow(context, view);
		popup.setAnimationStyle(R.style.popup_in_out);
		popup.setPopupWindowAdjustResize();
		popup.show(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

	}

	@Override
	public void onClick(View v) {
		if (v == commentCancelIv) {
			popup.dismiss();
		}else if (v == commentOkIv) {
			String commentStr = commentEdt.getText().toString().trim();

			// Needed even with the watcher: setOnClickListener above leaves the OK button
			// clickable until the first text change, so an untouched empty box still reaches here.
			if (commentStr.equals("") || commentStr == null) {
				AndroidUtil.showToast(context, "评论信息不能为空!");
				return;
			}

			// Dismissed before comment runs so the popup is gone before the loading dialog
			// appears.
			popup.dismiss();

			comment(commentStr);
		}
	}

	public void comment(final String comentstr) {
		new AsyncTaskEx<Void, Void, Void>(context, false) {

			@Override
			protected Void doInBackground(Void... params) throws Exception {
				return null;
			}
			@Override
			protected void onPreExecute() {
				// The loading dialog opened here is closed on both the cancelled and the completed
				// path, so it does not stay up after the task ends.
				AndroidUtil.ShowLoadingDialog(context, "评论发送中...", false);
			}
			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}
			@Override
			protected void onPostExecute(Void result) {
				AndroidUtil.cancellLoadingDialog();
			}
		}.execute();

	
	}

	private void addComment(final String searchKey, final String searchValue,
			final String content) {

		// With no logged-in user nothing is sent; the login activity is started instead, with
		// request code 0 and a slide-in transition.
		final User user = SessionManager.getLoginUser();

		// 评论
		if (user != null) {

			new AsyncTaskEx<Void, Void, Message>(context, false) {
				@Override
				protected Message doInBackground(Void... params) throws Exception {
					return CommentService.addComment(searchKey, searchValue,
							user.getUserName(), content);
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected void onPostExecute(Message message) {
					// Only a result code of "0" counts as success and sends what value 1 to the
					// handler; a null or any other code shows the failure toast and sends nothing.
					if (message.getResult() != null
							&& message.getResult().equals("0")) {
						AndroidUtil.showToast(context, "评论成功");
						mhandler.sendEmptyMessage(1);
						
					} else {
						AndroidUtil.showToast(context, "评论失败");
					}
				}
			}.execute();
		// 登录
		} else {
			Intent intent = new Intent();
			intent.setClass(context, UserLoginActivity.class);
			context.startActivityForResult(intent, 0);
			context.overridePendingTransition(R.anim.translate_in_from_bottom,R.anim.alpha_hide_half_second);
		}
	}

	
}
