/*
 * Logs a user in with a member card. setParams stores the card's link id, name and password, then
 * authorize runs a background task that sends them, together with the configured user id and
 * password, to the web service's Authenticate call. On Result 0 it queues SUCCESS, builds a User
 * from the returned AuthId and Identifier, and hands it to SessionManager; the success hook then
 * sets RESULT_OK, shows a toast and finishes the activity. Other results show the server's
 * message.
 */
package com.quanonix.ticket.helper.auth;

import android.app.Activity;
import android.os.Message;

import com.quanonix.ticket.Configure;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.complex.MemberCardCredential;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.MessageFactory;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberCardAuthHelper extends AuthorizeAbstract {
	public static final Logger LOGGER = LoggerFactory.getLogger("MemberCardAuthHelper");
	private String _linkId;
	private String _name;
	private String _password;

	public MemberCardAuthHelper(Activity context) {
		super(context);
	}

	/**
	 * Must be called before authorize, because the background task reads these fields when it
	 * runs.
	 */
	public void setParams(String lid, String name, String password) {
		_linkId = lid;
		_name = name;
		_password = password;
	}

	@Override
	public void authorize() {
		super.authorize();
		AsyncTaskEx<Void, Void, Object> task = new AsyncTaskEx<Void, Void, Object>(_context, false) {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The loading dialog is dismissed in both onCancelled and onPostExecute.
				AndroidUtil.ShowLoadingDialog(_context, "正在认证...", false);
			}

			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				AndroidUtil.cancellLoadingDialog();
			}

			@Override
			protected Object doInBackground(Void... params) throws Exception {

				// The credential combines the app's configured user id and password with the card
				// name, card password and link id.
				com.quanonix.ticket.model.complex.MemberCardCredential mcc = new com.quanonix.ticket.model.complex.MemberCardCredential(
						Configure.getUserId(), Configure.getUserPass(), _name, _password, _linkId);

				PropertyInfo pi = new PropertyInfo();
				pi.setType(com.quanonix.ticket.model.complex.MemberCardCredential.class);
				pi.setName("Credential");
				pi.setValue(mcc);

				return AuthenticationServiceWebservice.callAuthenticate(AuthenticationServiceWebservice.UserCredentialType.MEMBERCARD, pi,
						MemberCardCredential.class);

			}

			@Override
			protected void onPostExecute(Object object) {
				super.onPostExecute(object);

				AndroidUtil.cancellLoadingDialog();
				LOGGER.debug("Response from [Authenticate] : {}", object.toString());

				SoapObject cob = (SoapObject) ((SoapObject) object).getProperty("Data");
				String result = cob.getProperty("Result").toString();
				if ("0".equals(result)) {
					// The message is only queued on the main looper here, so the session is stored
					// by the code below while success, which finishes the activity, runs later.
					_handler.sendMessage(MessageFactory.getInstance().create(SUCCESS, object));
					SoapObject sod = (SoapObject) cob.getProperty("Detail");
					String AuthId = sod.getProperty("AuthId").toString();
					String name = sod.getProperty("Identifier").toString();
					User loginUser = new User();
					loginUser.setUserName(name);
					// The stored password is the card password from setParams, and the token is
					// left empty for this credential type.
					loginUser.setUserPass(_password);
					loginUser.setAuthId(AuthId);
					loginUser.setUserType(AuthenticationServiceWebservice.UserCredentialType.MEMBERCARD);
					loginUser.setToken("");
					SessionManager.userLogin(_context, loginUser);

				} else {
					AndroidUtil.showToast(_context, cob.getProperty("Message").toString());
				}
			}
		};
		task.execute();
	}

	@Override
	protected void success(Message msg) {
		super.success(msg);
		_context.setResult(Activity.RESULT_OK);
		AndroidUtil.showToast(_context, "登录成功");
		_context.finish();
	}

	@Override
	protected void error(Message msg) {
		super.error(msg);
	}

}
