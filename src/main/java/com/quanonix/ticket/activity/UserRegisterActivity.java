/*
 * Collects an account, a verification code and two password entries, and registers the user
 * through UserRegisterHelper. Text watchers copy each field into a String field as it changes. The
 * account watcher also shows the code row only while the account passes the mobile check. Tapping
 * the send button requests a code and stores the returned requestId, which is later paired with
 * the typed code. On register, a mobile account goes through verify, then register, then binding
 * the phone credential, each step started from the previous one's onComplete; any other account is
 * registered directly, and on success the account and password go back to the caller as the
 * activity result.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.helper.userauth.UserRegisterHelper;
import com.quanonix.ticket.listener.EditTextWatcher;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.complex.PasswordCredential;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;
import com.quanonix.ticket.widget.ChangeableEditText;

import org.ksoap2.serialization.SoapObject;

/**
 * 用户注册页面
 */
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The String fields mirror the edit texts through their watchers. Each stays null until the
	 * user first types into that field, and registerAction reads only these copies.
	 */
	private ChangeableEditText accountET;
	private String account;
	private ChangeableEditText verificationCodeET;
	private String verficationCode;
	private ChangeableEditText passwordET;
	private String password;
	private ChangeableEditText ensurePasswordET;
	private String confirmPassword;

	private RelativeLayout verificationCodeLayout;

	private TextView titleTV;

	private Button backBT;
	private Button registerBT;
	private Button sendVerficationiCodeBT; // 发送验证码

	private UserRegisterHelper helper;
	
	/**
	 * Id returned by the verify-code request. It stays null until a request completes, and it is
	 * used both in callVerify and as the first part of the phone credential in associate.
	 */
	private String requestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		// Order matters: the helper is built first, and the views must be found before
		// initListener attaches anything to them.
		initParams();
		initView();
		initListener();
		initData();
	}

	/**
	 * 初始化参数
	 */
	private void initParams() {
		helper = new UserRegisterHelper(this);
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		titleTV = (TextView) findViewById(R.id.headerName);
		backBT = (Button) findViewById(R.id.headerBack);

		titleTV.setText("\u7528\u6237\u6ce8\u518c");

		accountET = (ChangeableEditText) findViewById(R.id.aur_account);
		verificationCodeET = (ChangeableEditText) findViewById(R.id.aur_verification_code);
		passwordET = (ChangeableEditText) findViewById(R.id.aur_password);
		ensurePasswordET = (ChangeableEditText) findViewById(R.id.aur_confirm_password);
		accountET.setLabelText("\u8d26\u53f7:");
		verificationCodeET.setLabelText("\u9a8c\u8bc1\u7801:");
		passwordET.setLabelText("\u5bc6\u7801:");
		ensurePasswordET.setLabelText("\u786e\u8ba4\u5bc6\u7801:");

		// 设置密码输入框的输入类型
		passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		ensurePasswordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

		sendVerficationiCodeBT = (Button) findViewById(R.id.aur_send_verification_code);
		registerBT = (Button) findViewById(R.id.aur_register);

		verificationCodeLayout = (RelativeLayout) findViewById(R.id.aur_verification_code_layout);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		backBT.setOnClickListener(this);
		sendVerficationiCodeBT.setOnClickListener(this);
		registerBT.setOnClickListener(this);

		accountET.requestEditTextFocus();
		accountET.setTextWatcher(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Runs on every edit, so the code row appears as soon as the text becomes a valid
				// mobile number and hides again when it stops being one.
				if (AndroidUtil.validateMoblie(s.toString().trim())) {
					verificationCodeLayout.setVisibility(View.VISIBLE);
				}
				else {
					verificationCodeLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The account is stored trimmed, so the mobile checks in registerAction see the
				// same value this watcher tested.
				account = s.toString().trim();
			}
		});

		verificationCodeET.setTextWatcher(new EditTextWatcher(new EditTextWatcher.EditTextCallback() {

			@Override
			public void modify(String result) {
				verficationCode = result;
			}
		}));

		passwordET.setTextWatcher(new EditTextWatcher(new EditTextWatcher.EditTextCallback() {

			@Override
			public void modify(String result) {
				password = result;
			}
		}));

		ensurePasswordET.setTextWatcher(new EditTextWatcher(new EditTextWatcher.EditTextCallback() {

			@Override
			public void modify(String result) {
				confirmPassword = result;
			}
		}));

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
	}

	@Override
	public void onClick(View v) {

		if (v == backBT) {
			finish();
		}
		else if (v == registerBT) {
			registerAction();
		}
		else if (v == sendVerficationiCodeBT) {
			obtainVerifyCode();
		}

	}

	private void obtainVerifyCode() {

		// Sends the account as currently stored. The loading dialog shown in onPrevious is closed
		// on both completion and failure.
		helper.callRequestVerify(account, null, new ServiceCallback() {

			@Override
			public void onPrevious() {
				AndroidUtil.ShowLoadingDialog(UserRegisterActivity.this, "\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801...", false);
			}

			@Override
			public void onComplete(Object result) {
				// Keeps the result's string form for the later verify call; a second tap replaces
				// it.
				requestId = result.toString();
				AndroidUtil.cancellLoadingDialog();
			}

			@Override
			public void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
			}
		});

	}

	/**
	 * 点击注册的执行方法
	 */
	private void registerAction() {

		// The code treats hasEmpty as giving the position of the first empty entry, or -1 when all
		// are filled, so 0 means account, 1 code, 2 password and 3 confirm.
		int isEmpty = AndroidUtil.hasEmpty(new Object[] { account, verficationCode, password, confirmPassword });

		// 非手机号账号不需要验证码，只检查密码和确认密码
		if (isEmpty == 1 && !AndroidUtil.validateMoblie(account)) {
			int rest = AndroidUtil.hasEmpty(new Object[] { password, confirmPassword });
			isEmpty = rest == -1 ? -1 : rest + 2;
		}

		// 手机号账号需先校验验证码，注册后再绑定手机
		if (isEmpty != 0 && AndroidUtil.validateMoblie(account)) {
			if (isEmpty == 1) {
				AndroidUtil.showToast(this, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01");
			}
			else if (isEmpty == 2) {
				AndroidUtil.showToast(this, "\u8bf7\u8f93\u5165\u5bc6\u7801\uff01");
			}
			else if (!password.equals(confirmPassword)) {
				AndroidUtil.showToast(this, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01");
			}
			else {

				// Each service step starts the next one from its onComplete, so registration runs
				// only after the code is accepted, and binding only after registration succeeds. A
				// failure at any step just closes the loading dialog.
				helper.callVerify(requestId, verficationCode, new ServiceCallback() {
					
					@Override
					public void onPrevious() {
						AndroidUtil.ShowLoadingDialog(UserRegisterActivity.this, "\u6b63\u5728\u6ce8\u518c...", false);
					}
					
					@Override
					public void onComplete(Object result) {
						helper.callRegister(account, password, new ServiceCallback() {

							@Override
							public void onPrevious() {
								AndroidUtil.ShowLoadingDialog(UserRegisterActivity.this, "\u6b63\u5728\u6ce8\u518c...", false);
							}

							@Override
							public void onComplete(Object result) {
								AndroidUtil.cancellLoadingDialog();
								
								// The new account is bound as two credentials: the account with
								// its password, and a phone credential built from requestId and
								// the typed code. The account is sent again as the phone number in
								// the additional info.
								PasswordCredential rawUser = new PasswordCredential(account, password);
								PasswordCredential newUser = new PasswordCredential(requestId, verficationCode);
								
								helper.associate(rawUser, AuthenticationServiceWebservice.UserCredentialType.GWACCOUNT,
										newUser, AuthenticationServiceWebservice.UserCredentialType.PHONE,
										AndroidUtil.createAdditionInfo(
												AuthenticationServiceWebservice.UserCredentialType.PHONE.toString(), account), 
										new ServiceCallback() {
											
											@Override
											public void onPrevious() {
												AndroidUtil.ShowLoadingDialog(
														UserRegisterActivity.this,
														"\u6b63\u5728\u7ed1\u5b9a..", false);
												
											}
											
											@Override
											public void onComplete(Object result) {
												AndroidUtil.cancellLoadingDialog();
												// The SOAP reply carries a Data object whose Result
												// is "0" on success. Any other value shows the
												// message mapped by AppMessage, and the success
												// dialog below still follows.
												SoapObject sob = (SoapObject) ((SoapObject) result)
														.getProperty("Data");
												
												String Result = sob.getProperty(
														"Result").toString();
												if (!"0".equals(Result)) {
													String Message = sob.getProperty(
															"Message").toString();
													AndroidUtil.showToast(
															UserRegisterActivity.this,
															AppMessage
																	.getAppMessage(
																			Result,
																			Message));
												}
												
												String message = "\u6ce8\u518c\u6210\u529f,\u5373\u5c06\u81ea\u52a8\u767b\u5f55";
												// The positive button hands the account and password
												// back through goBack. The empty negative label
												// leaves that button without any action.
												AndroidUtil.showNormalDialog(
														UserRegisterActivity.this,
														message, "\u786e\u5b9a", "",
														new NormalDialogCallback() {
															@Override
															public void Positive() {
																goBack();
															}
												
															@Override
															public void Negative() {
												
															}
														});
												
											}
											
											@Override
											public void onCancelled(Exception e) {
												// Registration has already succeeded at this point,
												// so the activity still returns the credentials even
												// though binding failed.
												AndroidUtil.cancellLoadingDialog();
												AndroidUtil.showToast(
														UserRegisterActivity.this,
														"\u6ce8\u518c\u6210\u529f\u7ed1\u5b9a\u624b\u673a\u5931\u8d25\n\u8bf7\u767b\u5f55\u540e\u91cd\u65b0\u7ed1\u5b9a\uff01");
												goBack();
											}
										});

							}

							@Override
							public void onCancelled(Exception e) {
								AndroidUtil.cancellLoadingDialog();
							}
						});
					}
					
					@Override
					public void onCancelled(Exception e) {
						AndroidUtil.cancellLoadingDialog();
					}
				});
				
			}

		}
		else if (isEmpty != -1 && isEmpty != 1) {
			// An empty account (0) skips both earlier tests without calling validateMoblie and
			// lands here. Values 2 and 3 arrive here only for non-mobile accounts.
			switch (isEmpty) {
			case 0:
				AndroidUtil.showToast(this, "\u8bf7\u8f93\u5165\u8d26\u53f7\uff01");
				break;
			case 1:
				AndroidUtil.showToast(this, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01");
				break;
			case 2:
				AndroidUtil.showToast(this, "\u8bf7\u8f93\u5165\u5bc6\u7801\uff01");
				break;
			case 3:
				AndroidUtil.showToast(this, "\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801\uff01");
				break;
			default:
				break;
			}
		}
		else if (!password.equals(confirmPassword)) {
			AndroidUtil.showToast(this, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01");
		}
		else {
			// 非手机号账号直接注册
			helper.callRegister(account, password, new ServiceCallback() {

				@Override
				public void onPrevious() {
					AndroidUtil.ShowLoadingDialog(UserRegisterActivity.this, "\u6b63\u5728\u6ce8\u518c...", false);
				}

				@Override
				public void onComplete(Object result) {
					AndroidUtil.cancellLoadingDialog();
					String message = "\u6ce8\u518c\u6210\u529f,\u5373\u5c06\u81ea\u52a8\u767b\u5f55";
					AndroidUtil.showNormalDialog(UserRegisterActivity.this, message, "\u786e\u5b9a", "",
							new NormalDialogCallback() {
								@Override
								public void Positive() {
									goBack();
								}

								@Override
								public void Negative() {

								}
							});
				}

				@Override
				public void onCancelled(Exception e) {
					AndroidUtil.cancellLoadingDialog();
				}
			});
		}
	}

	private void goBack() {
		// The caller receives the entered account and password as extras along with RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("account", account);
		intent.putExtra("password", password);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking uses the full class name as the page key, and onPageEnd in onPause uses
		// the same string.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.UserRegisterActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.UserRegisterActivity");
		MobclickAgent.onPause(this);
	}

}
