/*
 * Runs account network calls (credential association, registration, phone verification-code
 * requests over SOAP or REST, code checks and dissociation) on background tasks owned by an
 * Activity, and reports progress through an optional ServiceCallback. Each public request method
 * builds an AsyncTaskEx: onPreExecute calls onPrevious, doInBackground makes the blocking call,
 * mostly through a private helper that wraps arguments in ksoap PropertyInfo objects or a form
 * map, and onPostExecute reads the reply, shows toasts and calls onComplete. Cancellation is
 * passed on to onCancelled after the base handling. The REST verify path shares the static
 * phoneToken with parserRequestVerify, which fills it from the reply's Token element.
 */
package com.quanonix.ticket.helper.userauth;

import android.app.Activity;
import android.util.Log;
import android.util.Xml;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.httpservice.HttpService;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.complex.AdditionInfo;
import com.quanonix.ticket.model.complex.PasswordCredential;
import com.quanonix.ticket.model.complex.UserCredential;
import com.quanonix.ticket.model.complex.VerifyRequestInfo;
import com.quanonix.ticket.service.UserService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;
import com.quanonix.ticket.webservice.wcf.VerifyServiceWebservice;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserRegisterHelper {

	public static final Logger LOGGER = LoggerFactory
			.getLogger("UserRegisterHelper");

	/**
	 * Activity that shows toasts and owns every AsyncTaskEx; callVerify and callDissociate return
	 * without starting a task or calling any callback when it is null.
	 */
	private Activity _context;
	
	public static final int REGISTER_SUCCESS = 2000;

	/** 手机回送的token **/
	private static String phoneToken;

	/**
	 * @param context
	 *            用于显示提示和执行异步任务的Activity
	 */
	public UserRegisterHelper(Activity context) {
		this._context = context;
	}

	/**
	 * 关联用户，提供了两个用户凭证，以及相关的附加信息
	 * 
	 */
	public void associate(UserCredential rawUser,
			AuthenticationServiceWebservice.UserCredentialType rawType,
			PasswordCredential newUser,
			AuthenticationServiceWebservice.UserCredentialType newType,
			AdditionInfo additionInfo, final ServiceCallback callback) {

		// The task yields the raw service reply, so onComplete receives it unparsed and the
		// callback must interpret the associate result itself.
		new AsyncTaskEx<Void, Void, Object>(this._context, false) {

			@Override
			protected void onPreExecute() {
				if (callback != null)
					callback.onPrevious();
			}

			@Override
			protected Object doInBackground(Void... params) throws Exception {
				return callWebserviceAssociate(rawUser, rawType, newUser,
						newType, additionInfo);
			}

			@Override
			protected void onCancelled(Exception cancelObject) {
				super.onCancelled(cancelObject);
				if (callback != null)
					callback.onCancelled(cancelObject);
			}

			@Override
			protected void onPostExecute(Object response) {
				userBindResponse(response);
			}

			/**
			 * 请求绑定账号的响应，记录日志并交给回调处理
			 * 
			 * @param response
			 */
			private void userBindResponse(Object response) {

				LOGGER.debug("Response from [Associate] : {}",
						response.toString());
				if (callback != null)
					callback.onComplete(response);

			}

		}.execute();
	}

	/**
	 * 调Associate
	 * 
	 * @param rawUserCredential
	 * @param rawType
	 * @param newPasswordCredential
	 * @param userCredentialType
	 * @param additionInfo
	 */
	private Object callWebserviceAssociate(UserCredential rawUserCredential,
			AuthenticationServiceWebservice.UserCredentialType rawType,
			PasswordCredential newPasswordCredential,
			AuthenticationServiceWebservice.UserCredentialType userCredentialType,
			AdditionInfo additionInfo) throws IOException,
			XmlPullParserException {

		// 用户凭证信息
		PropertyInfo rawUserCredentialPi = new PropertyInfo();
		rawUserCredentialPi.setName("RawCredential");
		rawUserCredentialPi.setValue(rawUserCredential);
		// getClass() records the runtime type, so a subclass is serialised as that subclass;
		// rawUserCredential must be non-null here or a NullPointerException is thrown on the
		// background thread.
		rawUserCredentialPi.setType(rawUserCredential.getClass());

		PropertyInfo newUserCredentialPi = new PropertyInfo();
		newUserCredentialPi.setName("NewCredential");
		newUserCredentialPi.setValue(newPasswordCredential);
		newUserCredentialPi.setType(newPasswordCredential.getClass());

		// userInfo信息
		PropertyInfo additionInfoPi = new PropertyInfo();
		additionInfoPi.setName("AdditionInfo");
		additionInfoPi.setValue(additionInfo);

		// 请求中用到的复杂类型
		List<Class> listClass = new ArrayList<Class>();
		// The three complex types used by this request are passed to callAssociate as a list
		// alongside the properties.
		listClass.add(UserCredential.class);
		listClass.add(PasswordCredential.class);
		listClass.add(AdditionInfo.class);

		Object result = AuthenticationServiceWebservice.callAssociate(rawType,
				rawUserCredentialPi, userCredentialType, newUserCredentialPi,
				false, additionInfoPi,listClass);

		return result;
	}




	/**
	 * 调约定好的机制注册
	 * 
	 * @param name
	 * @param pass
	 * @param callback
	 */
	public void callRegister(final String name, final String pass,
			final ServiceCallback callback) {

		new AsyncTaskEx<Void, Void, Message>(_context, false) {

			@Override
			protected void onPreExecute() {
				if (callback != null)
					callback.onPrevious();
			}

			@Override
			protected Message doInBackground(Void... params) throws Exception {
				// Only the name and password are supplied; the six remaining fields are sent as
				// empty strings.
				return UserService.phoneUserRegister(name, pass, "", "", "", "",
						"", "");
			}

			@Override
			protected void onCancelled(Exception cancelObject) {
				super.onCancelled(cancelObject);
				if (callback != null)
					callback.onCancelled(cancelObject);
			}

			@Override
			protected void onPostExecute(Message result) {
				// A result code of "0" means success and is the only case that reaches onComplete;
				// every other code is shown as a toast and the callback hears nothing more.
				if ("0".equals(result.getResult())) {
					AndroidUtil.showToast(_context, "注册成功！");
					if (callback != null) {
						callback.onComplete(result);
					}
				} else {
					// The failure toast is shown before the loading dialog is cancelled, and both
					// happen only on this branch.
					registerFailure(result);
					// 取消登录成功前的时，圆圈一直转
					AndroidUtil.cancellLoadingDialog();

				}

			}

			/**
			 * @param result
			 */
			private void registerFailure(Message result) {

				String showMsg;
				// Maps known codes to a reason appended to the retry prompt: 51200 user already
				// exists, 51204 user name too long, 51499 wrong name or password, anything else a
				// generic system error. For example, "51204" shows the prompt followed by a new
				// line and the too-long message.
				if ("51200".equals(result.getResult())) {
					showMsg = "用户已存在";
					AndroidUtil.showToast(_context, "注册失败,请重试！\n" + showMsg);
				} else if ("51204".equals(result.getResult())) {
					showMsg = "用户名过长！";
					AndroidUtil.showToast(_context, "注册失败,请重试！\n" + showMsg);
				} else if ("51499".equals(result.getResult())) {
					showMsg = "用户名或密码错误！";
					AndroidUtil.showToast(_context, "注册失败,请重试！\n" + showMsg);
				} else {
					showMsg = "系统出错！";
					AndroidUtil.showToast(_context, "注册失败,请重试！\n" + showMsg);
				}

			}

		}.execute();
	}

	/**
	 * 通过电话方式取得校验请求用REST
	 * 
	 * @param phone
	 * @param key
	 * @param callback
	 */
	public void callRequestVerifyEx(final String phone, final String key,
			final ServiceCallback callback) {

		new AsyncTaskEx<Void, Void, Object>(_context, false) {

			@Override
			protected Object doInBackground(Void... params) throws Exception {
				return callWebserviceRequestVerifyEx(phone);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null)
					callback.onPrevious();
			}

			@Override
			protected void onCancelled(Exception cancelObject) {
				super.onCancelled(cancelObject);
				if (callback != null)
					callback.onCancelled(cancelObject);
			}

			@Override
			protected void onPostExecute(Object response) {
				Log.i("Response from [RequestVerify] : {}", String.valueOf(response));
				// A null or empty reply counts as failure: the dialog is cancelled, an error toast
				// is shown and the callback only ever saw onPrevious.
				if (response == null || "".equals(response)) {
					// 取消登录成功前的时，圆圈一直转
					AndroidUtil.cancellLoadingDialog();
					AndroidUtil.showToast(_context, "获取验证码失败！");
					return;
				} else {
					// Cleared first so that a token left by an earlier request is never reported
					// as the result of this one.
					phoneToken = null;
					parserRequestVerify(response.toString());
					// The callback is only told of success when this response yielded a token; if
					// parsing found none, nothing is reported and the loading dialog is not
					// cancelled here.
					if (callback != null && phoneToken != null) {
						AndroidUtil.showToast(_context,
								"请求成功,请查收你的短信，获取验证码！");
						callback.onComplete(phoneToken);
					}
				}

			}
		}.execute();
	}

	/**
	 * 通过电话方式取得校验请求时调用服务的方法（REST方式）
	 * 
	 * @param phone
	 */
	private Object callWebserviceRequestVerifyEx(String phone)
			throws IOException, XmlPullParserException {

		Map<String, String> requestMap = new HashMap<String, String>();

		requestMap.put("Type", "mobile");
		requestMap.put("Identity", phone);

		// Posts the form fields Type=mobile and Identity=phone to the relative path
		// api/captchas/requests and returns the body as a string, which parserRequestVerify then
		// reads as XML.
		String result = HttpService.executeHttpPostEx(
				"api/captchas/requests", requestMap);
		return result;
	}

	/**
	 * 解析服务返回的xml
	 * 
	 * @param dataXml
	 */
	public void parserRequestVerify(String dataXml) {

		// A leading byte-order mark U+FEFF is dropped because the pull parser would otherwise see
		// a character before the XML declaration.
		if (dataXml != null && dataXml.startsWith("\uFEFF")) {
			dataXml = dataXml.substring(1);
		}

		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		StringReader sr = null;
		try {
			// Every CR, LF and space is removed before parsing, including any inside text values,
			// so a token containing spaces comes back without them.
			sr = new StringReader(dataXml.replace("\r", "").replace("\n", "")
					.replace(" ", ""));
			parser.setInput(sr); // 设置输入流

			int eventType = parser.getEventType();

			// Walks every event to the end of the document; each Token start tag overwrites
			// phoneToken, so the last one wins. nextText leaves the parser on the matching end
			// tag, and next() moves past it.
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if ("Token".equals(name)) {
						phoneToken = parser.nextText();

					}
					break;

				}

				eventType = parser.next();

			}
		} catch (Exception e) {
		} finally {
			if (sr != null)
				sr.close();
		}

	}

	/**
	 * 通过电话方式取得校验请求
	 * 
	 * @param phone
	 * @param key
	 * @param callback
	 */
	public void callRequestVerify(final String phone, final String key,
			final ServiceCallback callback) {

		new AsyncTaskEx<Void, Void, Object>(_context, false) {

			@Override
			protected Object doInBackground(Void... params) throws Exception {
				return callWebserviceRequestVerify(phone, key);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null)
					callback.onPrevious();
			}

			@Override
			protected void onCancelled(Exception cancelObject) {
				super.onCancelled(cancelObject);
				if (callback != null)
					callback.onCancelled(cancelObject);
			}

			@Override
			protected void onPostExecute(Object response) {
				Log.i("Response from [RequestVerify] : {}", response.toString());
				// The reply is expected to be a SoapObject whose Data child holds Result and
				// Detail; Result "0" is success, and the Detail text is what onComplete receives.
				SoapObject sob = (SoapObject) ((SoapObject) response)
						.getProperty("Data");
				String result = (sob.getProperty("Result")).toString();

				if ("0".equals(result)) {
					AndroidUtil.showToast(_context, "请求成功,请查收你的短信，获取验证码！");
					if (callback != null)
						callback.onComplete(sob.getProperty("Detail")
								.toString());
				} else {
					// On any non-zero result the dialog is cancelled and a failure toast shown;
					// onComplete is not called.
					AndroidUtil.cancellLoadingDialog();
					AndroidUtil.showToast(_context, "获取验证码失败！");
				}

			}
		}.execute();
	}

	/**
	 * 通过电话方式取得校验请求时调用服务的方法
	 * 
	 * @param phone
	 * @param key
	 */
	private Object callWebserviceRequestVerify(String phone, String key)
			throws IOException, XmlPullParserException {

		// 创建输入参数对象
		VerifyRequestInfo verifyRequestInfo = new VerifyRequestInfo(phone, key);

		// verifyRequestInfo
		PropertyInfo verifyRequestInfoPi = new PropertyInfo();
		verifyRequestInfoPi.setName("VerifyInfo");
		verifyRequestInfoPi.setValue(verifyRequestInfo);
		verifyRequestInfoPi.setType(verifyRequestInfo.getClass());

		// The request is marked as the PHONE kind, and VerifyRequestInfo.class is passed with the
		// property.
		Object result = VerifyServiceWebservice.callRequestVerify(
				VerifyServiceWebservice.VerifyRequestType.PHONE,
				verifyRequestInfoPi, VerifyRequestInfo.class);

		return result;
	}

	/**
	 * 校验验证码
	 */
	public void callVerify(final String requestId, final String verifyCode,
			final ServiceCallback callback) {
		// A null context makes the call a silent no-op: no task runs and no callback method is
		// invoked.
		if (this._context == null) {
			return;

		}
		new AsyncTaskEx<Void, Void, Object>(this._context, false) {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null)
					callback.onPrevious();
			}

			@Override
			protected void onCancelled(Exception cancelObject) {
				super.onCancelled(cancelObject);
				if (callback != null)
					callback.onCancelled(cancelObject);
			}

			@Override
			protected Object doInBackground(Void... arg0) throws Exception {

				return VerifyServiceWebservice.callVerify(requestId, verifyCode);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				LOGGER.debug("response from[callVerify]:{}", result.toString());
				// Reads Data and then Result from the reply. Only a present, non-"0" Result counts
				// as a wrong code; a missing Result or "0" is success, and onComplete receives the
				// whole reply rather than the Data part.
				Object resultSo = ((SoapObject) ((SoapObject) result)
						.getProperty("Data"));
				resultSo = ((SoapObject) resultSo).getProperty("Result");
				if (resultSo != null && !"0".equals(resultSo.toString())) {
					// 取消登录成功前的时，圆圈一直转
					AndroidUtil.cancellLoadingDialog();
					AndroidUtil.showToast(_context, "验证码不正确！");

				} else {
					if (callback != null)
						callback.onComplete(result);
				}
			}
		}.execute();

	}

	public void callDissociate(
			final AuthenticationServiceWebservice.UserCredentialType type,
			final ServiceCallback callback) {

		// A finishing Activity is skipped as well, as is a null one, so no task is started and the
		// callback hears nothing.
		if (this._context == null || this._context.isFinishing()) {
			return;

		}
		new AsyncTaskEx<Void, Void, Object>(this._context, false) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null)
					callback.onPrevious();
			}

			@Override
			protected void onCancelled(Exception cancelObject) {
				super.onCancelled(cancelObject);
				if (callback != null)
					callback.onCancelled(cancelObject);
			}

			@Override
			protected Object doInBackground(Void... arg0) throws Exception {
				Object result = null;
				// The signed-in user is identified by the AuthId from SessionManager under the
				// AUTH_ID credential type, and the caller's type is the kind of credential being
				// dissociated; getLoginUser() must return a user or this throws.
				result = callDissociate(
						AuthenticationServiceWebservice.UserCredentialType.AUTH_ID,
						SessionManager.getLoginUser().getAuthId(), type);

				return result;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// A null reply produces no callback at all, so the caller only ever saw
				// onPrevious.
				if (result != null) {
					if (callback != null)
						callback.onComplete(result);
				}
			}
		}.execute();

	}

	/**
	 * Wraps the identifier in a UserCredential sent as the Credential property, and passes its
	 * class so the service call can handle that complex type.
	 */
	private Object callDissociate(
			AuthenticationServiceWebservice.UserCredentialType type,
			String identifier,
			AuthenticationServiceWebservice.UserCredentialType dissociateType)
			throws IOException, XmlPullParserException {

		UserCredential userCredential = new UserCredential(identifier);

		PropertyInfo pi = new PropertyInfo();
		pi.setName("Credential");
		pi.setValue(userCredential);
		pi.setType(userCredential.getClass());

		return AuthenticationServiceWebservice.callDissociate(type, pi,
				dissociateType, UserCredential.class);

	}
}
