/*
 * Authenticates users and resets passwords against a SOAP authentication service, running each
 * call in an AsyncTaskEx and reporting either to the caller's Handler with the codes declared
 * below or to a ServiceCallback. userAuth posts AUTH_PROGRESSING, calls callWebserviceAuthenticate
 * in the background, then posts AUTH_COMPLETE and passes the raw SoapObject to userAuthResponse.
 * That method reads Data/Result and turns it into a session login, a retry or a failure message.
 * setThirdUserInfo must be called before userAuth for a third-party failure message to carry a
 * display name.
 */
package com.quanonix.ticket.helper.userauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.complex.PasswordCredential;
import com.quanonix.ticket.model.complex.UserCredential;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.MessageFactory;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice.UserCredentialType;

import java.io.IOException;
import java.util.HashMap;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParserException;

public class UserAuthHelper {
	public static final Logger LOGGER = LoggerFactory.getLogger(UserAuthHelper.class.getSimpleName());

	/**
	 * Message what codes sent to _handler; the first three report the login outcome, the last
	 * three the task's lifecycle.
	 */
	public static final int LOGIN_SUCCESS = 1001;
	public static final int LOGIN_FAILED_FOR_THE_THIRD = 1002;
	public static final int LOGIN_FAILED_FOR_GW = 1003;
	public static final int AUTH_PROGRESSING = 1004;
	public static final int AUTH_COMPLETE = 1005;
	public static final int AUTH_CANCELLED = 1006;
	/**
	 * When true, ordinary credential failures post no message at all, so an automatic login fails
	 * silently.
	 */
	private boolean auto;

	private Activity _context;
	private Handler _handler;
	
	private HashMap<String, Object> thirdUserInfo;

	public UserAuthHelper(Activity context, Handler handler, boolean auto) {
		this._context = context;
		this._handler = handler;
        this.auto = auto;
	}
	
	public void setThirdUserInfo(HashMap<String, Object> thirdUserInfo) {
		this.thirdUserInfo = thirdUserInfo;
	}

	public void userAuth(final UserCredentialType userCredentialType, final String identifier, final String password) {
		new AsyncTaskEx<Void, Void, Object>(this._context, false) {
			@Override
			protected void onPreExecute() {
				// Posted before the request so the handler can show progress; it is followed by
				// AUTH_COMPLETE or AUTH_CANCELLED.
				_handler.sendMessage(MessageFactory.getInstance().create(AUTH_PROGRESSING, (Object) null));
			}

			@Override
			protected Object doInBackground(Void... params) throws Exception {
				return callWebserviceAuthenticate(userCredentialType, identifier, password);
			}

			@Override
			protected void onCancelled(Exception ex) {
				super.onCancelled(ex);
				_handler.sendMessage(MessageFactory.getInstance().create(AUTH_CANCELLED, (Object) null));
			}

			@Override
			protected void onPostExecute(Object obj) {
				// Sent before the result is parsed, so the handler sees completion ahead of
				// LOGIN_SUCCESS or a failure code.
				_handler.sendMessage(MessageFactory.getInstance().create(AUTH_COMPLETE, (Object) null));
				userAuthResponse(obj, userCredentialType, identifier, password);
			}
		}.execute();
	}

	private void userAuthResponse(Object obj, final UserCredentialType userCredentialType, final String identifier, final String password) {
		LOGGER.debug("Response from [Authenticate] : {}", obj.toString());
		SoapObject rsData = (SoapObject) ((SoapObject) obj).getProperty("Data");
		String result = rsData.getProperty("Result").toString();

		// A Result of "0" means success; Detail then supplies AuthId and the Identifier that
		// becomes the stored user name in place of the typed identifier.
		if ("0".equals(result)) {
			SoapObject detail = (SoapObject) rsData.getProperty("Detail");
			String AuthId = detail.getProperty("AuthId").toString();
			String name = detail.getProperty("Identifier").toString();
			User loginUser = new User();
			loginUser.setUserName(name);
			loginUser.setUserPass(password);
			loginUser.setAuthId(AuthId);
			loginUser.setUserType(userCredentialType);
			// For OAUTH_ALIPAY the password argument is also kept as the token; every other type
			// gets an empty token.
			loginUser.setToken((userCredentialType.equals(UserCredentialType.OAUTH_ALIPAY))? password:"");
			SessionManager.userLogin(this._context, loginUser);
			this._handler.sendMessage(MessageFactory.getInstance().create(LOGIN_SUCCESS, loginUser));
		} else {
			// A PHONE login answered with "200" is retried once as GWACCOUNT with the same
			// identifier and password; the retry is a new task, so the handler receives a second
			// AUTH_PROGRESSING and AUTH_COMPLETE pair.
			if (userCredentialType.equals(UserCredentialType.PHONE) && "200".equals(result)) {
				userAuth(UserCredentialType.GWACCOUNT, identifier, password);
			} else {
				if(userCredentialType.equals(UserCredentialType.OAUTH_SINA) || userCredentialType.equals(UserCredentialType.OAUTH_TENCENT) || userCredentialType.equals(UserCredentialType.OAUTH_ALIPAY)){
					Bundle data = new Bundle();
					// Receivers must read the credential type under the key "usetType" exactly as
					// spelled.
					data.putSerializable("usetType", userCredentialType);
					data.putString("identifier", identifier);
					data.putString("password", password);
					data.putString("result", result);
					// "nickname" wins when both keys exist; only one name is added, and none when
					// thirdUserInfo is unset.
					if(thirdUserInfo!=null){
						if(thirdUserInfo.containsKey("nickname")){
							data.putString("nickname", thirdUserInfo.get("nickname").toString());
						}else if(thirdUserInfo.containsKey("name")){
							data.putString("name", thirdUserInfo.get("name").toString());
						}
					}
					this._handler.sendMessage(MessageFactory.getInstance().create(LOGIN_FAILED_FOR_THE_THIRD, data));
				}else{
					// Other credential types post LOGIN_FAILED_FOR_GW with the same bundle fields,
					// except when auto is set.
					if(!auto){
						Bundle data = new Bundle();
						data.putSerializable("usetType", userCredentialType);
						data.putString("identifier", identifier);
						data.putString("password", password);
						data.putString("result", result);
						this._handler.sendMessage(MessageFactory.getInstance().create(LOGIN_FAILED_FOR_GW, data));
					}
				}

			}
		}
	}

	private Object callWebserviceAuthenticate(UserCredentialType userCredentialType, String identifier, String password) throws IOException, XmlPullParserException {
		PasswordCredential credential = new PasswordCredential(identifier, password);
		PropertyInfo propertyInfo = new PropertyInfo();
		propertyInfo.setName("Credential");
		propertyInfo.setValue(credential);
		propertyInfo.setType(credential.getClass());
		// IOException and XmlPullParserException are not caught here and propagate out of
		// doInBackground.
		Object obj = AuthenticationServiceWebservice.callAuthenticate(userCredentialType, propertyInfo, PasswordCredential.class);
		return obj;
	}

	public void resetPassword(final String phone, final UserCredentialType type, final ServiceCallback callback) {
		new AsyncTaskEx<Void, Void, Object>(this._context, false) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// callback may be null; each hook checks it, so a reset can run with no listener.
				if (callback != null) {
					callback.onPrevious();
				}
			}

			@Override
			protected void onCancelled(Exception ex) {
				super.onCancelled(ex);
				if (callback != null) {
					callback.onCancelled(ex);
				}
			}

			@Override
			protected Object doInBackground(Void... params) throws Exception {
				UserCredential credential = new UserCredential(phone);
				PropertyInfo propertyInfo = new PropertyInfo();
				propertyInfo.setName("Credential");
				propertyInfo.setValue(credential);
				propertyInfo.setType(UserCredential.class);
				return AuthenticationServiceWebservice.callResetPassword(type, propertyInfo, UserCredential.class);
			}

			@Override
			protected void onPostExecute(Object obj) {
				LOGGER.debug("Response from [ResetPassword] : {}", obj.toString());
				SoapObject rsData = (SoapObject) ((SoapObject) obj).getProperty("Data");
				String result = rsData.getProperty("Result").toString();
				// Result "0" shows a fixed confirmation toast, any other value the service's own
				// Message text; callback.onComplete then receives the raw response in both cases.
				if ("0".equals(result)) {
					AndroidUtil.showToast(UserAuthHelper.this._context, "新密码已发送至手机！");
				} else {
					String msg = rsData.getProperty("Message").toString();
					AndroidUtil.showToast(UserAuthHelper.this._context, msg);
				}
				if (callback != null) {
					callback.onComplete(obj);
				}
			}

		}.execute();
	}

}
