/*
 * Shows and changes which outside accounts (Sina Weibo, QQ, Alipay, phone) are linked to the
 * logged-in user. The binding list comes either from an AutherObject passed in the intent or, when
 * none was passed, from a SOAP query run in the background. initText then redraws each row's
 * bind/unbind label from that list. Tapping a row either starts that platform's authorization,
 * whose result reaches the handler and then an associate call, or asks for confirmation and calls
 * dissociate; both calls report to the shared ServiceCallback. The fields clickLay, message, type,
 * value and openId carry the chosen row and operation from the click to that callback, so they
 * must be set before each service call.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.helper.auth.AliAuthHelper;
import com.quanonix.ticket.helper.auth.ShareSDKAuthHelper;
import com.quanonix.ticket.helper.userauth.UserRegisterHelper;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Auther;
import com.quanonix.ticket.model.AutherObject;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.complex.PasswordCredential;
import com.quanonix.ticket.model.complex.UserCredential;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice.UserCredentialType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 第三方管理页
 */
public class TheThirdManagerActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request code for BindingPhoneActivity; onActivityResult matches it to read the bound phone
	 * number.
	 */
	public static final int REQUEST_FOR_PHONEBIND = 997;
	private RelativeLayout sina_lay,tencent_lay,ali_lay,phone_lay;
	private Button back,refesh;
	private TextView title,sina_bind_text,tencent_bind_text,ali_bind_text,phone_bind_text;
	private TextView sina_content,tencent_content,phone_content;
	private List<String> listName;
	private AutherObject autherObject;
	private ShareSDKAuthHelper shareSDKHelper;
	private AliAuthHelper aliHelper;
	private UserRegisterHelper userRegisterHelper;
	/**
	 * clickLay is the tapped row (0 Sina, 1 QQ, 2 Alipay, 3 phone), matching the order of
	 * listName. message is 0 while binding and 1 while unbinding; the callback branches on both.
	 */
	private int clickLay,message;
	/**
	 * value holds the display name stored with a new binding; openId holds the platform user id
	 * from the latest authorization.
	 */
	private String value,openId;
	/**
	 * Set in onClick before the unbind dialog opens, and read by dialogcallback when the user
	 * confirms.
	 */
	private UserCredentialType type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_the_thirdmanager);
	    initView();
	    initListen();
	    // Only stored here; initDates, run from onResume, decides whether it must be loaded from
	    // the server.
	    autherObject = (AutherObject) getIntent().getSerializableExtra("autherObject");
	}
	
	private void initView(){
		sina_lay = (RelativeLayout) findViewById(R.id.sina_lay);
		tencent_lay = (RelativeLayout) findViewById(R.id.tencent_lay);
		ali_lay = (RelativeLayout) findViewById(R.id.ali_lay);
		phone_lay = (RelativeLayout) findViewById(R.id.phone_lay);
		back = (Button) findViewById(R.id.headerBack);		
		title = (TextView) findViewById(R.id.headerName);
		sina_bind_text = (TextView) findViewById(R.id.sina_bind_text);
		tencent_bind_text = (TextView) findViewById(R.id.tencent_bind_text);
		ali_bind_text = (TextView) findViewById(R.id.ali_bind_text);
		phone_bind_text = (TextView) findViewById(R.id.phone_bind_text);
		sina_content = (TextView) findViewById(R.id.sina_content);
		tencent_content = (TextView) findViewById(R.id.tencent_content);
		phone_content = (TextView) findViewById(R.id.phone_content);
		refesh = (Button) findViewById(R.id.headerRight);
		title.setText("第三方管理");
	}
	private void initListen(){
		sina_lay.setOnClickListener(this);
		tencent_lay.setOnClickListener(this);
		ali_lay.setOnClickListener(this);
		phone_lay.setOnClickListener(this);
		back.setOnClickListener(this);
		refesh.setOnClickListener(this);
	}
	/**
	 * Runs on every onResume, so the helpers and listName are rebuilt each time the screen returns
	 * to the front.
	 */
	private void initDates(){
		// 没有传入绑定数据时，请求网络获取用户绑定信息
		if (autherObject == null) {
			sina_lay.setEnabled(false);
			tencent_lay.setEnabled(false);
			ali_lay.setEnabled(false);
			phone_lay.setEnabled(false);
			loadUserCredentials();
		}
		userRegisterHelper = new UserRegisterHelper(this);
		aliHelper = new AliAuthHelper(this, handler);
		initText();
		listName = new ArrayList<String>();
		listName.add("新浪微博");
		listName.add("QQ");
		listName.add("支付宝");
		listName.add("手机");
	}
	/**
	 * Wraps the login user's auth id in a PropertyInfo named "Credential" and asks the
	 * authentication service for every credential linked to it.
	 */
	private Object callQueryAssociatedCredentials()
			throws IOException, XmlPullParserException {
		User loginUser = SessionManager.getLoginUser();
		UserCredential userCredential = new UserCredential(loginUser.getAuthId());

		PropertyInfo pi = new PropertyInfo();
		pi.setName("Credential");
		pi.setValue(userCredential);
		pi.setType(userCredential.getClass());

		return AuthenticationServiceWebservice.callQueryAssociatedCredentials(
				UserCredentialType.AUTH_ID, pi, UserCredential.class);
	}
	/**
	 * The query runs off the UI thread while a loading dialog is shown. The dialog is closed on
	 * both completion and cancellation before the response is parsed.
	 */
	private void loadUserCredentials() {
		new AsyncTaskEx<Void, Void, Object>(TheThirdManagerActivity.this,
				false) {
			@Override
			protected Object doInBackground(Void... params) throws Exception {
				return TheThirdManagerActivity.this.callQueryAssociatedCredentials();
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				AndroidUtil.ShowLoadingDialog(TheThirdManagerActivity.this,	"正在加载...", false);
			}

			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}

			@Override
			protected void onPostExecute(Object object) {
				AndroidUtil.cancellLoadingDialog();
				queryAssociatedCredentialsResponse(object);
			}
		}.execute();

	}
	/**
	 * Expects Data.Result; "0" means success, and then each child of Data.Detail becomes one
	 * Auther with its Type and Identifier. On any other result, a toast is shown and the current
	 * autherObject is kept.
	 */
	private void queryAssociatedCredentialsResponse(Object object) {
		Log.i("Response from [queryAssociatedCredentials] : {}", object.toString());
		SoapObject sob = (SoapObject) object;
		SoapObject sobd = (SoapObject) sob.getProperty("Data");
		String result = sobd.getProperty("Result").toString();
		if ("0".equals(result)) {
			autherObject = new AutherObject();
			autherObject.setResult(result);
			SoapObject sobdd = (SoapObject) sobd.getProperty("Detail");
			int count = sobdd.getPropertyCount();
			List<Auther> list = new ArrayList<Auther>();
			for (int i = 0; i < count; i++) {
				Auther auther = new Auther();
				SoapObject ioo = (SoapObject) sobdd.getProperty(i);
				String type = ioo.getProperty("Type").toString();
				Object value = ioo.getProperty("Identifier");
				auther.setType(type);
				if (value != null)
					auther.setIdentifier(value.toString());
				// 从AdditionInfo中取绑定名称
				String bindname = "";
				SoapObject s = (SoapObject) ioo.getProperty("AdditionInfo");
				// The loop overwrites bindname on each AdditionInfo entry, so the last entry wins.
				// For example, entries ["Tom", null Value] give "".
				for (int j = 0; j < s.getPropertyCount(); j++) {
					SoapObject iooo = (SoapObject) s.getProperty(j);
					if (iooo.getProperty("Value") != null)
						bindname = iooo.getProperty("Value").toString();
					else
						bindname = "";
				}
				auther.setBindName(bindname);
				list.add(auther);
			}
			autherObject.setListAuther(list);
			initText();
		} else {
			AndroidUtil.showToast(TheThirdManagerActivity.this, "请求失败，请重试！");
			return;
		}
	}
	/**
	 * Resets all four rows to the "bind" label and hides their names, then switches rows to
	 * "unbind" for each matching type in the list. onClick reads this label to choose between
	 * binding and unbinding, so the label text is the row's state.
	 */
	private void initText(){
		sina_bind_text.setText(getResources().getString(R.string.bind));
		tencent_bind_text.setText(getResources().getString(R.string.bind));
		ali_bind_text.setText(getResources().getString(R.string.bind));
		phone_bind_text.setText(getResources().getString(R.string.bind));
		sina_lay.setEnabled(true);
		tencent_lay.setEnabled(true);
		ali_lay.setEnabled(true);
		phone_lay.setEnabled(true);
		sina_content.setVisibility(View.GONE);
		tencent_content.setVisibility(View.GONE);
		phone_content.setVisibility(View.GONE);
		if (autherObject != null) {
			List<Auther> list = autherObject.getListAuther();
			for (Auther auther : list) {
				// Compares the enum's toString with the type string the server returned.
				if (UserCredentialType.OAUTH_SINA.toString().equals(auther.getType())) {
					sina_bind_text.setText(getResources().getString(R.string.unbind));
					sina_content.setVisibility(View.VISIBLE);
					sina_content.setText(auther.getBindName());
				} else if (UserCredentialType.OAUTH_TENCENT.toString().equals(
						auther.getType())) {
					tencent_bind_text.setText(getResources().getString(
							R.string.unbind));
					tencent_content.setVisibility(View.VISIBLE);
					tencent_content.setText(auther.getBindName());
				} else if (UserCredentialType.OAUTH_ALIPAY.toString().equals(
						auther.getType())) {
					// The Alipay row has no name view, so only its label changes.
					ali_bind_text.setText(getResources().getString(R.string.unbind));
				} else if (UserCredentialType.PHONE.toString().equals(auther.getType())) {
					phone_bind_text.setText(getResources().getString(R.string.unbind));
					phone_content.setVisibility(View.VISIBLE);
					phone_content.setText(auther.getBindName());
				}
			}
		}
	}
	
	@Override
	  protected void onResume() {
	  	super.onResume();
	  	initDates();
			// Paired with onPageEnd and onPause in onPause so the analytics page time is recorded.
			MobclickAgent.onPageStart("com.quanonix.ticket.activity.TheThirdManagerActivity"); //统计页面
		  MobclickAgent.onResume(this);		
	  }
	@Override
	public void onClick(View v) {
		if (v == back) {
			// Both the header back button and onBackPressed return RESULT_OK to the caller.
			setResult(RESULT_OK);
			finish();
		} else if (v == sina_lay) {
			// Set before either branch so the dialog text and the service callback know which row
			// was tapped.
			clickLay = 0;
			if (getResources().getString(R.string.bind).equals(
					sina_bind_text.getText())) {
				shareSDKHelper = new ShareSDKAuthHelper(this, "SinaWeibo",
						handler);
				shareSDKHelper.setIsLogin(false);
				// The Sina user info arrives later on the handler as message 888.
				shareSDKHelper.showUser();
			} else {
				type = UserCredentialType.OAUTH_SINA;
				showWarningDialog();
			}
		} else if (v == tencent_lay) {
			clickLay = 1;
			if (getResources().getString(R.string.bind).equals(
					tencent_bind_text.getText())) {
				shareSDKHelper = new ShareSDKAuthHelper(this, "QZone", handler);
				shareSDKHelper.setIsLogin(false);
				shareSDKHelper.showUser();
			} else {
				type = UserCredentialType.OAUTH_TENCENT;
				showWarningDialog();
			}
		} else if (v == ali_lay) {
			clickLay = 2;
			if (getResources().getString(R.string.bind).equals(
					ali_bind_text.getText())) {
				aliHelper.setIsLogin(false);
				// The authorization result arrives on the handler as message 889.
				aliHelper.authorize();
			} else {
				type = UserCredentialType.OAUTH_ALIPAY;
				showWarningDialog();
			}
		} else if (v == phone_lay) {
			clickLay = 3;
			if (getResources().getString(R.string.bind).equals(
					phone_bind_text.getText())) {
				Intent intent = new Intent();
				intent.setClass(TheThirdManagerActivity.this,
						BindingPhoneActivity.class);
				// Phone binding skips the service callback; its result returns through
				// onActivityResult.
				startActivityForResult(intent, REQUEST_FOR_PHONEBIND);
			} else {
				type = UserCredentialType.PHONE;
				showWarningDialog();
			}
		} else if (v == refesh) {
			//手动点击刷新,更新数据
			loadUserCredentials();
		}
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}
	
	/**
	 * 跳转回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other result codes are ignored, and super is called only for RESULT_OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_FOR_PHONEBIND:
				// 在autherbj中更新手机绑定数据
				value = (String) data.getSerializableExtra("phone");
				// Stores the phone number as the bind name. The identifier is taken from openId,
				// which holds whatever the last authorization set.
				refesh(UserCredentialType.PHONE, value);
				initText();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 解绑警告
	 */
	private void showWarningDialog() {
		// listName.get(clickLay) gives the platform name, e.g. clickLay 2 gives "支付宝".
		AndroidUtil.showNormalDialog(this,
				"是否解绑" + listName.get(clickLay) + "?", "是", "否",dialogcallback);
	}

	/**
	 * 在autherbj中更新绑定数据
	 * @param type
	 * @param value
	 */
	private void refesh(UserCredentialType type, String value){
		// Does nothing when no list exists. Otherwise it drops every entry of the type and appends
		// one new entry. For example, [SINA, PHONE] with PHONE and "x" becomes [SINA, PHONE(x)].
		if (autherObject != null) {
			List<Auther> list = autherObject.getListAuther();
			Iterator<Auther> iterator = list.iterator();
			while (iterator.hasNext()) {
				if(type.toString().equals(iterator.next().getType())){
					iterator.remove();
					autherObject.setListAuther(list);
				}
			}
			Auther argauther = new Auther();
			argauther.setType(type.toString());
			argauther.setBindName(value);
			argauther.setIdentifier(openId);
			list.add(argauther);
			autherObject.setListAuther(list);
		}
	}
	/**
	 * 移除绑定
	 * @param type
	 */
	private void remove(UserCredentialType type){
		// Removes only the first entry whose type matches, then returns.
		if (autherObject != null) {
			List<Auther> list = autherObject.getListAuther();
			for (int i = 0; i < list.size(); i++) {
				if(type.toString().equals(list.get(i).getType())){
					list.remove(list.get(i));
					i--;
					return;
				}
			}
		}
	}
	
	NormalDialogCallback dialogcallback = new NormalDialogCallback() {
		@Override
		public void Positive() {
			// Marks the operation as an unbind before the call, so the callback reports and
			// updates accordingly.
			message = 1;
			userRegisterHelper.callDissociate(type, callback);
		}
		@Override
		public void Negative() {
		}
	};
	/**
	 * 绑定回调
	 */
	private ServiceCallback callback = new ServiceCallback() {
		@Override
		public void onPrevious() {
			// The loading dialog text follows message; it stays empty if message is neither 0 nor
			// 1.
			String msg = "";
			if (message == 0) {
				AndroidUtil.showToast(TheThirdManagerActivity.this, "正在绑定");
				msg = "正在绑定";
			} else if (message == 1) {
				AndroidUtil.showToast(TheThirdManagerActivity.this, "正在解绑");
				msg = "正在解绑";
			}
			AndroidUtil.ShowLoadingDialog(TheThirdManagerActivity.this, msg, false);
		}
		@Override
		public void onComplete(Object o) {
			// Reads Data.Result the same way as the credentials query: "0" is success, and
			// otherwise Data.Message holds the reason.
			SoapObject sob = (SoapObject) ((SoapObject) o).getProperty("Data");
		  String result = sob.getProperty("Result").toString();
		  if ("0".equals(result)) {
		  	// Successful binds update only rows 0–2; a phone bind is recorded in onActivityResult.
		  	if (message == 0) {
					AndroidUtil.showToast(TheThirdManagerActivity.this, "绑定成功");
					if (clickLay == 0) {
						refesh(UserCredentialType.OAUTH_SINA, value);
					} else if (clickLay == 1) {
						refesh(UserCredentialType.OAUTH_TENCENT, value);
					} else if(clickLay == 2){
						refesh(UserCredentialType.OAUTH_ALIPAY, value);
					}
		  	}
		  	if (message == 1) {
		  		AndroidUtil.showToast(TheThirdManagerActivity.this, "解绑成功");
		  		if (clickLay == 0) {
						remove(UserCredentialType.OAUTH_SINA);
					} else if(clickLay == 1){
						remove(UserCredentialType.OAUTH_TENCENT);
					} else if(clickLay == 2){
						remove(UserCredentialType.OAUTH_ALIPAY);
					} else if(clickLay == 3){
						remove(UserCredentialType.PHONE);
					}
				}
		  	// Redraws the rows after a successful bind or unbind so the labels match the updated
		  	// list.
		  	initText();
			} else {
				String Message = sob.getProperty("Message").toString();
				if (message == 0)
					AndroidUtil.showToast(TheThirdManagerActivity.this, "绑定失败，" + Message);
				if (message == 1)
					AndroidUtil.showToast(TheThirdManagerActivity.this, "解绑失败，" + Message);
			}
		  // The loading dialog from onPrevious is closed after both the success and the failure
		  // branch.
		  AndroidUtil.cancellLoadingDialog();
		}

		@Override
		public void onCancelled(Exception exception) {
			// Shows a bind or unbind failure toast based on message, then closes the loading
			// dialog.
			if (message == 0)
				AndroidUtil.showToast(TheThirdManagerActivity.this, "绑定失败");
			else if (message == 1)
				AndroidUtil.showToast(TheThirdManagerActivity.this, "解绑失败");
			AndroidUtil.cancellLoadingDialog();
		}
	};
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("com.quanonix.ticket.activity.TheThirdManagerActivity");
	    MobclickAgent.onPause(this);
	}
		
	/**
	 * 获取登录信息
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 889:// 支付宝授权成功后处理事件
				// 界面没有被销毁时才提示
				if (TheThirdManagerActivity.this != null && !TheThirdManagerActivity.this.isFinishing())
					AndroidUtil.showToast(TheThirdManagerActivity.this, "授权成功");
				// msg.obj carries the Alipay user id as a String.
				openId = (String) msg.obj;
				// Alipay gives no display name here, so the stored bind name is empty.
				value = "";
				User user = SessionManager.getLoginUser();
				if (user != null) {
					message = 0;
					// The Alipay id goes in the second argument of PasswordCredential, while the
					// ShareSDK branches put theirs in the first.
					PasswordCredential pc = new PasswordCredential("", openId);
					UserCredential uc = new UserCredential(user.getAuthId());
					userRegisterHelper.associate(uc, UserCredentialType.AUTH_ID,
							pc, UserCredentialType.OAUTH_ALIPAY,
							AndroidUtil.createAdditionInfo("DisplayName", ""),
							callback);
				} else {
					AndroidUtil.showToast(TheThirdManagerActivity.this,
							"用户登录超时，请重新登录后再绑定");
				}
				break;
			case 888: // 获取到第三方用户信息
				HashMap<String, Object> userMessage = (HashMap<String, Object>) msg.obj;
				// The id comes from the platform's stored data, while the display name comes from
				// the user-info map in msg.obj.
				openId = shareSDKHelper.getPlatform().getDb().getUserId();
				// 把用户信息传给服务器
				user = SessionManager.getLoginUser();
				if (user != null) {
					if (clickLay == 0) {
						// Sina gives its display name under "name", while QQ below uses
						// "nickname".
						value = (String) userMessage.get("name");
						message = 0;
						PasswordCredential pc = new PasswordCredential(openId, "");
						UserCredential uc = new UserCredential(user.getAuthId());
						userRegisterHelper.associate(uc, UserCredentialType.AUTH_ID,
								pc, UserCredentialType.OAUTH_SINA,
								AndroidUtil.createAdditionInfo("DisplayName", value),
								callback);
					} else if (clickLay == 1) {
						value = (String) userMessage.get("nickname");
						message = 0;
						PasswordCredential pc = new PasswordCredential(openId, "");
						UserCredential uc = new UserCredential(user.getAuthId());
						userRegisterHelper.associate(uc, UserCredentialType.AUTH_ID,
								pc, UserCredentialType.OAUTH_TENCENT,
								AndroidUtil.createAdditionInfo("DisplayName", value),
								callback);
					}
				} else {
					AndroidUtil.showToast(TheThirdManagerActivity.this, "用户登录超时，请重新登录后再绑定");
				}
				// Runs after every 888 message, even when the user was logged out and nothing was
				// associated.
				shareSDKHelper.getPlatform().removeAccount();
				break;
			}
		};
	};
	
}
