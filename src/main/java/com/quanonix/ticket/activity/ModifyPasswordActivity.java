/*
 * Lets the logged-in user change their password. Three ChangeableEditText fields push their text
 * into string fields through EditTextWatcher callbacks. The ensure button checks those strings
 * and, if they pass, sends the user name, old password and new password to UserService on a
 * background task. Result "0" shows a success toast and closes the screen; any other result shows
 * the server's message.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.listener.EditTextWatcher;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.service.UserService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.ChangeableEditText;

public class ModifyPasswordActivity extends Activity implements View.OnClickListener{
	private TextView title;
	private Button back;
	private ChangeableEditText oldPasswordET;
	private ChangeableEditText newPasswordET;
	private ChangeableEditText confirmPasswordET;
	private Button ensure;
	/**
	 * Only the watcher callbacks assign these three, so each stays null until its callback first
	 * runs.
	 */
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	@Override
	public void onClick(View view) {
		if(view == back)finish();
		else if(view == ensure)
		{
			// The checks run in order and stop at the first failure, so each tap shows at most one
			// toast; the request is sent only when all of them pass.
			if(AndroidUtil.isEmpty(oldPassword))
				AndroidUtil.showToast(ModifyPasswordActivity.this, "请输入旧密码");
			else if(AndroidUtil.isEmpty(newPassword))
				AndroidUtil.showToast(ModifyPasswordActivity.this, "请输入新密码");
			else if(AndroidUtil.isEmpty(confirmPassword))
				AndroidUtil.showToast(ModifyPasswordActivity.this, "请输入确认密码");
			else if(!newPassword.equals(confirmPassword))
				AndroidUtil.showToast(ModifyPasswordActivity.this, "输入的两个新密码不一致");
			else
				modifyAction();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		initView();
		initListener();
		initData();
	}
	
	private void initView(){
		title = (TextView)findViewById(R.id.headerName);
		title.setText("修改密码");
		back = (Button)findViewById(R.id.headerBack);
		oldPasswordET = (ChangeableEditText)findViewById(R.id.amp_old_password);
		newPasswordET = (ChangeableEditText)findViewById(R.id.amp_new_password);
		confirmPasswordET = (ChangeableEditText)findViewById(R.id.amp_confirm_password);
		oldPasswordET.setLabelText("旧密码:");
		newPasswordET.setLabelText("新密码:");
		confirmPasswordET.setLabelText("确认密码:");
		// The password variation masks what is typed; it needs the text class flag alongside it.
		oldPasswordET.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
		newPasswordET.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
		confirmPasswordET.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
		ensure = (Button)findViewById(R.id.amp_ensure);
	}
	
	private void initListener(){
		back.setOnClickListener(this);
		ensure.setOnClickListener(this);
		
		// Puts the cursor in the old-password field when the screen opens.
		oldPasswordET.requestEditTextFocus();
		//初始化editText
		oldPasswordET.setTextWatcher(new EditTextWatcher(new EditTextWatcher.EditTextCallback() {
			
			@Override
			public void modify(String string) {
				oldPassword = string;
			}
		}));
		newPasswordET.setTextWatcher(new EditTextWatcher(new EditTextWatcher.EditTextCallback() {
			
			@Override
			public void modify(String string) {
				newPassword = string;
			}
		}));
		confirmPasswordET.setTextWatcher(new EditTextWatcher(new EditTextWatcher.EditTextCallback() {
			
			@Override
			public void modify(String string) {
				confirmPassword = string;
			}
		}));
		
	}
	
	private void initData(){}
	
	private void modifyAction(){
		new AsyncTaskEx<Void, Void, Message>(this,false) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				AndroidUtil.ShowLoadingDialog(ModifyPasswordActivity.this, "正在修改密码...", false);
			}

			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				AndroidUtil.cancellLoadingDialog();
			}

			@Override
			protected Message doInBackground(Void... params) throws Exception {
				// The user name is read from the session inside the background task, so a
				// logged-in user is needed when the request runs.
				String username = SessionManager.getLoginUser().getUserName();
				return UserService.phoneUserPasswordModify(username,oldPassword,newPassword);
			}

			@Override
			protected void onPostExecute(Message result) {
				super.onPostExecute(result);
				AndroidUtil.cancellLoadingDialog();
				// Comparing from the literal side avoids a null result code; a null response only
				// closes the dialog and shows nothing.
				if(result != null && "0".equals(result.getResult())){
					AndroidUtil.showToast(ModifyPasswordActivity.this, "修改成功");
					// Closing on success returns the user to the screen that opened this one.
					finish();
				}else if(result != null){
					AndroidUtil.showToast(ModifyPasswordActivity.this, result.getMessage());
				}
			}
		}.execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.ModifyPasswordActivity");
		MobclickAgent.onResume(this);
	}
	
	 @Override
	public void onPause() {
	 	super.onPause();
	 	MobclickAgent.onPageEnd("com.quanonix.ticket.activity.ModifyPasswordActivity");
		MobclickAgent.onPause(this);
	}

}
