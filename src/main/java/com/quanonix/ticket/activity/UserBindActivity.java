/*
 * Links an external login, whose credential type and identifiers arrive through the Intent, to an
 * account the user types in. Pressing ensure authenticates the typed account through
 * UserAuthHelper, which reports back as handler messages. On code 1001 the authenticated user's
 * auth id is associated with the external credential, and success closes the screen with
 * RESULT_OK. Code 1003 registers the typed account first, and registerCallback then repeats the
 * authentication. The text watchers keep account and pass current for onClick, userAuth and the
 * 1003 branch.
 */
package com.quanonix.ticket.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.helper.userauth.UserAuthHelper;
import com.quanonix.ticket.helper.userauth.UserRegisterHelper;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.complex.PasswordCredential;
import com.quanonix.ticket.model.complex.UserCredential;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;

import org.ksoap2.serialization.SoapObject;

@SuppressLint("HandlerLeak")
public class UserBindActivity extends BaseActivity implements View.OnClickListener{
	
	private Button ensure,back,right;
	private TextView title;
	private EditText accountET,passET;
	private String account="",pass="";
	/**
	 * This default is replaced in getParams_2 by the Intent extra, which is null if the extra is
	 * absent.
	 */
	private AuthenticationServiceWebservice.UserCredentialType type = AuthenticationServiceWebservice.UserCredentialType.GWACCOUNT;
	private String identifier = "";
	private String password ="";
	private String nickname ="";
	private String name = "";
	
	private UserAuthHelper userAuthHelper = null;
	private UserRegisterHelper userRegisterHelper = null;
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows the binding progress dialog; 1006 and both callbacks' failure or completion
			// paths close it.
			case 1004:
				AndroidUtil.ShowLoadingDialog(UserBindActivity.this, "正在绑定...", false);
				break;
			case 1001:
				// msg.obj is the User returned after the typed account authenticated.
				User loginUser = (User)msg.obj;
				UserCredential rawUser;
				PasswordCredential newUser;
				
				// For Alipay the new credential carries the Intent password with an empty
				// identifier; for every other type it carries the Intent identifier with an empty
				// password.
				if (type == AuthenticationServiceWebservice.UserCredentialType.OAUTH_ALIPAY) {
					rawUser = new UserCredential(loginUser.getAuthId());
					newUser = new PasswordCredential("", password);
				} else {					
					rawUser = new UserCredential(loginUser.getAuthId());
					newUser = new PasswordCredential(identifier, "");
				}
				
				// Sina sends the "name" extra as DisplayName; every other type sends "nickname".
				if (type == AuthenticationServiceWebservice.UserCredentialType.OAUTH_SINA) {
					userRegisterHelper.associate(rawUser, AuthenticationServiceWebservice.UserCredentialType.AUTH_ID, newUser, 
							type, AndroidUtil.createAdditionInfo("DisplayName", name), associateCallback);
				} else {
					userRegisterHelper.associate(rawUser, AuthenticationServiceWebservice.UserCredentialType.AUTH_ID, newUser, 
							type, AndroidUtil.createAdditionInfo("DisplayName", nickname), associateCallback);
				}
				
				break;
				
			case 1003:
				// 用户密码校验通過，但鉴于OAuth未注册帐号
				userRegisterHelper.callRegister(account, pass, registerCallback);
				break;
			case 1006:
				AndroidUtil.cancellLoadingDialog();
				break;
			default:
				break;
			}
		}
	};
	
	private ServiceCallback associateCallback = new ServiceCallback() {
		
		@Override
		public void onPrevious() {
			
		}
		
		@Override
		public void onComplete(Object result) {
			AndroidUtil.cancellLoadingDialog();
			// The response is read as a SoapObject whose Data property holds Result and, on
			// failure, Message.
			SoapObject sob = (SoapObject)result;
			SoapObject Data = (SoapObject)sob.getProperty("Data");
			String Result = Data.getProperty("Result").toString();
			// Result "0" is success; any other code is turned into user text by AppMessage from
			// the code and the server message, and the screen stays open.
			if("0".equals(Result)) {
				AndroidUtil.showToast(UserBindActivity.this,"绑定成功！");
				setResult(RESULT_OK);
				finish();
			} else {
				String Message = Data.getProperty("Message").toString();
				AndroidUtil.showToast(UserBindActivity.this,AppMessage.getAppMessage(Result, Message));
			}
		}
		
		@Override
		public void onCancelled(Exception e) {
			AndroidUtil.cancellLoadingDialog();
		}
	};
	
	private ServiceCallback registerCallback = new ServiceCallback() {
		
		@Override
		public void onPrevious() {
			
		}
		
		@Override
		public void onComplete(Object result) {
			// The register result is not read here; authenticating again lets a 1001 message drive
			// the association step.
			userAuth();
		}
		
		@Override
		public void onCancelled(Exception e) {
			AndroidUtil.cancellLoadingDialog();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_bind);
		getParams_2();
		initView();
		initListener();
		initData();
	}
	private void getParams_2() {
		// All five keys match the extras set by gotoUserBindActivity in UserLoginActivity.
		type = (AuthenticationServiceWebservice.UserCredentialType)getIntent().getSerializableExtra("UserCredentialType");
		identifier = getIntent().getStringExtra("UserCredential");
		password = getIntent().getStringExtra("Password");
		nickname = getIntent().getStringExtra("nickname");
		name = getIntent().getStringExtra("name");
	}
	
	private void initView() {
		accountET = (EditText) findViewById(R.id.aub_account);
		passET = (EditText) findViewById(R.id.aub_pass);
		ensure = (Button) findViewById(R.id.aub_ensure);
		
		title = (TextView) findViewById(R.id.headerName);
		back = (Button)findViewById(R.id.headerBack);
		right = (Button)findViewById(R.id.headerRight);
		
		title.setText("用户绑定");
		right.setVisibility(View.GONE);
	}

	private void initListener() {
		back.setOnClickListener(this);
		ensure.setOnClickListener(this);
		accountET.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Values are stored trimmed, so leading and trailing spaces never reach the empty
				// check or the service.
				account = s.toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}
			
		});
		passET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				pass = s.toString().trim();
			}
		});
		
	}
	
	private void initData() {
		// The handler is passed so authentication outcomes arrive as messages; both helpers must
		// exist before the first click, which the onCreate order ensures.
		userAuthHelper = new UserAuthHelper(this, handler, false);
		userRegisterHelper = new UserRegisterHelper(this);
	}


	@Override
	public void onClick(View v) {
		if(v == ensure) {
			if(AndroidUtil.isEmpty(account) || AndroidUtil.isEmpty(pass)) {
				AndroidUtil.showToast(this, "请输入用户名密码");
			} else {
				userAuth();
			}
		} else if(v == back) {
			finish();
		}
	}
	
	private void userAuth() {
		// This local type shadows the field and only classifies the typed account: phone if it
		// matches the mobile check, else email, else GWACCOUNT. The field keeps the external
		// credential type used on code 1001.
		AuthenticationServiceWebservice.UserCredentialType type = AuthenticationServiceWebservice.UserCredentialType.GWACCOUNT;
		if (AndroidUtil.validateMoblie(account)) {						
			type = AuthenticationServiceWebservice.UserCredentialType.PHONE;
		} else if (AndroidUtil.validateEmail(account)) {
			type = AuthenticationServiceWebservice.UserCredentialType.EMAIL;
		}
		
		userAuthHelper.userAuth(type, account, pass);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.UserBindActivity"); //统计页面
		MobclickAgent.onResume(this); //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.UserBindActivity"); 
		MobclickAgent.onPause(this);
	}
}
