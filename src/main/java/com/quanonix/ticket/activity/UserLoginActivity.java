/*
 * Hosts the login fragment and turns its handler messages into outcomes. A login success finishes
 * with RESULT_OK, an unbound external login opens UserBindActivity for a result, and error codes
 * become toasts. A bind that returns RESULT_OK also finishes this screen with RESULT_OK, while the
 * header back button and the Back key finish with RESULT_CANCELED. Every exit uses the same
 * closing animation.
 */
package com.quanonix.ticket.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.fragment.BaseFragment;
import com.quanonix.ticket.fragment.LoginFragmnet;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;

@SuppressLint("HandlerLeak")
public class UserLoginActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Request code for the bind screen; onActivityResult acts on it only when the result is
	 * RESULT_OK.
	 */
	public static final int REQUEST_CODE_FOR_BINDING = 1001;

	private TextView title;
	private Button back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		initView();
		initFragment();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.headerName);
		title.setText("用户登陆");

		back = (Button) findViewById(R.id.headerBack);
		back.setOnClickListener(this);
	}

	private void initFragment() {
		Log.d("mydebug", "UserLoginActivity LoginFragmnet this.onclick");
		// The fragment receives the handler field, which its initializer has already set before
		// onCreate runs.
		BaseFragment bFragment = new LoginFragmnet(handler);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		
		ft.replace(R.id.aul_content, bFragment, "LoginFragmnet");
		// commitAllowingStateLoss lets the replace proceed even after state has been saved, at the
		// cost of that change not being restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before finish so the caller sees RESULT_CANCELED; super.onKeyDown
		// still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
		}
		return super.onKeyDown(keyCode, event);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1004:
				AndroidUtil.ShowLoadingDialog(UserLoginActivity.this, "正在登录...", false);
				break;

			case 1001:
				setResult(RESULT_OK);
				finish();
				overridePendingTransition(R.anim.alpha_show_half_second,
						R.anim.translate_out_from_bottom);
				break;
				
			case 1002:
				// 用戶未绑定帐号
				Bundle data = (Bundle)msg.obj;
				// These keys, including "usetType", must match the ones the fragment writes into
				// the Bundle, or the values come back null.
				AuthenticationServiceWebservice.UserCredentialType userCredentialType = (AuthenticationServiceWebservice.UserCredentialType)data.getSerializable("usetType");
				String identifier 			 		  = data.getString("identifier");
				String password						  = data.getString("password");
				String nickname						  = data.getString("nickname");
				String name							  = data.getString("name");
				gotoUserBindActivity(userCredentialType, identifier, password, nickname, name);
				
				break;
			case 1003:
				// msg.obj is a Bundle whose "result" code AppMessage maps to displayable text.
				String result = ((Bundle)msg.obj).getString("result");
				AndroidUtil.showToast(UserLoginActivity.this, AppMessage.getAppMessage(result));
				break;
			case 1005:
				AndroidUtil.cancellLoadingDialog();
				break;
			case 1006:
				AndroidUtil.cancellLoadingDialog();
			default:
				break;
			}

		}
	};
	
	/**
	 * 跳转至用户绑定界面
	 */
	private void gotoUserBindActivity(AuthenticationServiceWebservice.UserCredentialType userCredentialType, String identifier, 
			String password, String nickname, String name) {
		// Extra keys here must match those read in UserBindActivity.getParams_2.
		Intent intent = new Intent();
		intent.putExtra("UserCredentialType", userCredentialType);
		intent.putExtra("UserCredential", identifier);
		intent.putExtra("Password", password);
		intent.putExtra("nickname", nickname);
		intent.putExtra("name", name);
		intent.setClass(UserLoginActivity.this, UserBindActivity.class);
		startActivityForResult(intent, REQUEST_CODE_FOR_BINDING);
	}
	
	/**
	 * 让用户绑定回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("mydebug", "UserLoginActivityonActivityResult");
		// Any other result, such as the user backing out of binding, leaves this screen open so
		// another login can be tried.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_FOR_BINDING:
				setResult(RESULT_OK);
				finish();
				overridePendingTransition(R.anim.alpha_show_half_second,
						R.anim.translate_out_from_bottom);
				break;
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
